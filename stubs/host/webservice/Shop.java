// Part of the web-service replacement (see WebService): the shop, its categories of test packages
// and the career shop's orders, from the tables "categories" and "orders".
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class Shop {

    static void register(WebService ws) {
        ws.asmx("categorydetail", form -> categorydetail(ws));
        ws.api("get_user_order_detail.php", form -> getUserOrderDetail(ws, form));
    }

    /** The categories of test packages on sale, as Packagename (the category's name) / categoryid. */
    static Object categorydetail(WebService ws) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject category : ws.where("categories", null, null)) {
            JSONObject row = WebService.row("Category", category.optString("name"));
            row.put("Packagename", category.optString("name"));
            row.put("categoryid", category.optString("categoryid"));
            rows.put(row);
        }
        if (rows.length() == 0) {
            return error("No category", "There is nothing on sale.");
        }
        return rows;
    }

    /** A career user's orders (user_id): {"status":"success","data":[...]}, or "warning" with none. */
    static Object getUserOrderDetail(WebService ws, Map<String, String> form) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject order : ws.where("orders", "user_id", field(form, "user_id"))) {
            data.put(WebService.copy(order, new JSONObject(), "order_number", "product_name", "qty", "less_price",
                    "total_price", "order_status"));
        }
        if (data.length() == 0) {
            return WebService.career("warning", "No order found.", data);
        }
        return WebService.career("success", "Orders", data);
    }
}
