// Part of the web-service replacement (see WebService): buying. The test packages of a category and
// the package search (tables "packages", "categories", "sets"), each student's cart (table "cart"),
// and the career shop's book categories and products (tables "careercategories", "products") with
// the product images, which are drawn here as small PNGs of the product's colour.
package host.webservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static host.webservice.WebService.error;
import static host.webservice.WebService.field;

class Cart {

    /** A cart line's sno: its purchase type, which the app sends back as Purchagetype on delete. */
    static final String TEST_PACKAGE = "1";
    static final String PRODUCT = "2";

    static void register(WebService ws) {
        ws.asmx("categorywisepackageforbuy", form -> categorywisepackageforbuy(ws, form));
        ws.asmx("searchpackageforBuy", form -> searchpackageforBuy(ws, form));
        ws.asmx("insertPACKAGETAMPARAYFORCARD", form -> insertPackage(ws, form));
        ws.asmx("insertcarrerproductFORCARD", form -> insertProduct(ws, form));
        ws.asmx("usercarddetail", form -> usercarddetail(ws, field(form, "userid")));
        ws.asmx("usercarddeletepackage", form -> usercarddeletepackage(ws, form));
        ws.api("book_menu.php", form -> bookMenu(ws));
        ws.api("get_product_by_category.php", form -> productsByCategory(ws, form));
        JSONArray products = ws.data.optJSONArray("products");
        for (int i = 0; products != null && i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            ws.api(imagePath(product), form -> png(product.optString("color")));
        }
    }

    /** The packages on sale in a category, with their number of sets. */
    static Object categorywisepackageforbuy(WebService ws, Map<String, String> form) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject pack : ws.where("packages", "categoryid", field(form, "categoryid"))) {
            JSONObject row = WebService.copy(pack, WebService.row("Package", pack.optString("packagename")),
                    "categoryid", "packageid", "packagename", "coursename", "expirydate", "Totalprice",
                    "discountamount", "salerate", "packageinfo");
            row.put("Nooftotalset", String.valueOf(ws.where("sets", "packageid", pack.optString("packageid")).size()));
            rows.put(row);
        }
        if (rows.length() == 0) {
            return error("No package", "There is no package on sale in this category.");
        }
        return rows;
    }

    /** The categories (Packagename / categoryid) holding a package whose name contains the text. */
    static Object searchpackageforBuy(WebService ws, Map<String, String> form) throws JSONException {
        String text = field(form, "packagename").toLowerCase(Locale.ROOT);
        String categoryid = field(form, "categoryid");
        JSONArray rows = new JSONArray();
        for (JSONObject category : ws.where("categories", null, null)) {
            String id = category.optString("categoryid");
            if (!categoryid.equals("0") && !categoryid.equals(id)) {
                continue;
            }
            for (JSONObject pack : ws.where("packages", "categoryid", id)) {
                if (pack.optString("packagename").toLowerCase(Locale.ROOT).contains(text)) {
                    JSONObject row = WebService.row("Category", category.optString("name"));
                    row.put("Packagename", category.optString("name"));
                    row.put("categoryid", id);
                    rows.put(row);
                    break;
                }
            }
        }
        if (rows.length() == 0) {
            return error("No package found", "No package matches \"" + field(form, "packagename") + "\".");
        }
        return rows;
    }

    /** Puts a test package in a student's cart at its sale price; answers the new count as SNO. */
    static Object insertPackage(WebService ws, Map<String, String> form) throws JSONException {
        String userid = field(form, "userid");
        JSONObject pack = ws.find("packages", "packageid", field(form, "packageid"));
        if (ws.find("students", "USERID", userid) == null || pack == null) {
            return error("Not added", "No such student or package.");
        }
        JSONObject line = newLine(ws, userid, field(form, "deviceid"), TEST_PACKAGE);
        line.put("packageid", pack.optString("packageid"));
        line.put("packagename", pack.optString("packagename"));
        line.put("noofpackage", "1");
        line.put("packageamount", pack.optString("discountamount"));
        ws.table("cart").put(line);
        return added(ws, userid, "The package is added to your cart.");
    }

    /** Puts a quantity (at least 1) of a career product in a student's cart at its sale price. */
    static Object insertProduct(WebService ws, Map<String, String> form) throws JSONException {
        String userid = field(form, "userid");
        JSONObject product = ws.find("products", "product_id", field(form, "productid"));
        int quantity;
        try {
            quantity = Integer.parseInt(field(form, "Quantity"));
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (ws.find("students", "USERID", userid) == null || product == null || quantity < 1) {
            return error("Not added", "No such student or product, or no quantity.");
        }
        JSONObject line = newLine(ws, userid, field(form, "deviceid"), PRODUCT);
        line.put("packageid", product.optString("product_id"));
        line.put("packagename", product.optString("product_name"));
        line.put("noofpackage", String.valueOf(quantity));
        line.put("packageamount", String.valueOf(quantity * Integer.parseInt(product.optString("less_price"))));
        ws.table("cart").put(line);
        return added(ws, userid, quantity + " x " + product.optString("product_name") + " added to your cart.");
    }

    /** A new cart line; a student's lines share one order id, a new one when the cart was empty. */
    private static JSONObject newLine(WebService ws, String userid, String deviceid, String type) throws JSONException {
        List<JSONObject> lines = ws.where("cart", "userid", userid);
        JSONObject line = new JSONObject();
        line.put("tempnumber", ws.nextId("cart", "tempnumber"));
        line.put("userid", userid);
        line.put("sno", type);
        line.put("sessionId", deviceid);
        line.put("orderid", lines.isEmpty() ? ws.nextId("cart", "orderid") : lines.get(0).optString("orderid"));
        return line;
    }

    /** The answer of an add: SNO, the number of items in the student's cart. */
    private static Object added(WebService ws, String userid, String result) throws JSONException {
        JSONObject row = WebService.row("Added to cart", result);
        row.put("SNO", String.valueOf(count(ws.where("cart", "userid", userid))));
        return new JSONArray().put(row);
    }

    private static int count(List<JSONObject> lines) {
        int items = 0;
        for (JSONObject line : lines) {
            items += Integer.parseInt(line.optString("noofpackage"));
        }
        return items;
    }

    /** A student's cart lines; carddetail is the cart's total, productimage "0" for a package. */
    static Object usercarddetail(WebService ws, String userid) throws JSONException {
        List<JSONObject> lines = ws.where("cart", "userid", userid);
        int total = 0;
        for (JSONObject line : lines) {
            total += Integer.parseInt(line.optString("packageamount"));
        }
        JSONArray rows = new JSONArray();
        for (JSONObject line : lines) {
            JSONObject row = WebService.copy(line, WebService.row("Cart", line.optString("packagename")), "sno",
                    "packagename", "packageid", "packageamount", "sessionId", "userid", "tempnumber", "noofpackage",
                    "orderid");
            row.put("carddetail", "Subtotal: " + total);
            JSONObject product = PRODUCT.equals(line.optString("sno"))
                    ? ws.find("products", "product_id", line.optString("packageid")) : null;
            row.put("productimage", product == null ? "0" : ws.address() + WebService.API + imagePath(product));
            rows.put(row);
        }
        if (rows.length() == 0) {
            return error("Cart is empty", "Your cart is empty.");
        }
        return rows;
    }

    /** Takes a line (tempnumber, of type Purchagetype) out of the student's cart; answers the rest. */
    static Object usercarddeletepackage(WebService ws, Map<String, String> form) throws JSONException {
        String userid = field(form, "userid");
        JSONArray cart = ws.table("cart");
        for (int i = 0; i < cart.length(); i++) {
            JSONObject line = cart.getJSONObject(i);
            if (line.optString("userid").equals(userid) && line.optString("tempnumber").equals(field(form, "tempnumber"))
                    && line.optString("sno").equals(field(form, "Purchagetype"))) {
                cart.remove(i);
                break;
            }
        }
        return usercarddetail(ws, userid);
    }

    /** The career shop's book and magazine categories: id, post_name, cat_id. */
    static Object bookMenu(WebService ws) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject category : ws.where("careercategories", null, null)) {
            data.put(WebService.copy(category, new JSONObject(), "id", "post_name", "cat_id"));
        }
        return career(data, "No category found.");
    }

    /** The products of a career category, with the address of each one's image. */
    static Object productsByCategory(WebService ws, Map<String, String> form) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject product : ws.where("products", "cat_id", field(form, "cat_id"))) {
            JSONObject row = WebService.copy(product, new JSONObject(), "product_id", "less_price", "total_price",
                    "description", "product_name");
            row.put("imgurl", ws.address() + WebService.API + imagePath(product));
            data.put(row);
        }
        return career(data, "No product in this category.");
    }

    /** success with the rows, or warning with the message also as "response", which these screens toast. */
    private static JSONObject career(JSONArray data, String none) throws JSONException {
        if (data.length() == 0) {
            return WebService.career("warning", none, data).put("response", none);
        }
        return WebService.career("success", "Found", data);
    }

    private static String imagePath(JSONObject product) {
        return "images/" + product.optString("product_id") + ".png";
    }

    /** A 60 x 80 PNG of one colour (#rrggbb): the product's picture. */
    static byte[] png(String color) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        int width = 60;
        int height = 80;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    deflate.write(0); // filter: none
                    for (int x = 0; x < width; x++) {
                        deflate.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(header);
            out.writeInt(width);
            out.writeInt(height);
            out.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(body.length);
        byte[] name = type.getBytes("US-ASCII");
        out.write(name);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
