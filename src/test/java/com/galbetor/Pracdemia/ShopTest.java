/*
 * Drives the shop screens against the in-process web service that ScreenTestBase starts fresh for
 * each test, so cart lines added earlier in a test stay on the server for its later screens, and
 * no test sees another's. Each screen test signs in and reaches the shop by one of two routes,
 * shop or shopFromMyPackages. It then taps, types and reads views, and takes over each screen the
 * app starts with next, which also checks the screen's class. bankingPackages, search and
 * searchFindsNothing are steps shared by several tests. The last test skips the screens and posts
 * forms straight to the service with post, to check the cart rules for each student.
 */
package com.galbetor.Pracdemia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.galbetor.Pracdemia.Webservices.Base_url_service;
import com.galbetor.Pracdemia.buy_package.Add_online_test_package;
import com.galbetor.Pracdemia.buy_package.Buy_cart_Activity_step1;
import com.galbetor.Pracdemia.buy_package.Buy_category_details_step2;
import com.galbetor.Pracdemia.buy_package.Buy_online_Test_pacakage_step3;
import com.galbetor.Pracdemia.buy_package.bsc_career.BooksMagazinesCatageroy1;
import com.galbetor.Pracdemia.buy_package.bsc_career.Caree_Product_by_categeory;
import com.galbetor.Pracdemia.buy_package.bsc_career.Procduct_details;
import com.galbetor.Pracdemia.cart_package.AddcartActivity;
import com.galbetor.Pracdemia.http_converter.Http_converter;
import com.galbetor.Pracdemia.notification_list_package.NotificationList;
import com.galbetor.Pracdemia.onlinetest_package.Onlinetest_Activity_Step1;
import com.galbetor.Pracdemia.success_corner.post_detail_pack.Postdetails;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The shop jobs: browse and search test packages, the cart, career books and magazines. */
public class ShopTest extends ScreenTestBase {

    /** Signs in and opens the shop from the notification list's Buy row. */
    private static Buy_cart_Activity_step1 shop(String user, String password) {
        // signIn returns the sign-in screen; next asserts that the Dashboard was started from it
        // and launches that Dashboard from the same intent.
        Dashboard dashboard = next(signIn(user, password), Dashboard.class);
        tap(dashboard, R.id.button_notification_bell);
        NotificationList notifications = next(dashboard, NotificationList.class);
        // row builds the notification list's first row through the list's adapter, and clicking it
        // must start the shop, so this route depends on row 0 being the Buy entry.
        click(row(notifications, R.id.listdescription, 0));
        return next(notifications, Buy_cart_Activity_step1.class);
    }

    /** Signs in and opens the shop from the buy button of the online test packages (the drawer's online test). */
    private static Buy_cart_Activity_step1 shopFromMyPackages(String user, String password) {
        Dashboard dashboard = next(signIn(user, password), Dashboard.class);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        // The drawer's item is handed straight to the Dashboard's listener instead of opening the
        // drawer. The idle that follows runs any work that was posted, before next reads the
        // started intent.
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_onlinetest));
        ShadowLooper.idleMainLooper();
        Onlinetest_Activity_Step1 packages = next(dashboard, Onlinetest_Activity_Step1.class);
        tap(packages, R.id.buy_button);
        return next(packages, Buy_cart_Activity_step1.class);
    }


    /** Online test -> Banking -> its packages. */
    private static Buy_online_Test_pacakage_step3 bankingPackages(Buy_cart_Activity_step1 shop) {
        // Checking that row 0 reads Banking before clicking it makes a reordered category list
        // fail here, rather than later on some other category's packages.
        tap(shop, R.id.onlinetest_buy);
        Buy_category_details_step2 categories = next(shop, Buy_category_details_step2.class);
        View banking = row(categories, R.id.listbuttoncourses, 0);
        assertEquals("Banking", text(banking, R.id.centername));
        // A row made by row is not attached to its ListView, so the list's item-click listener
        // cannot fire. Only listeners set on the row's own views react, which is why the name view
        // is clicked.
        click(banking.findViewById(R.id.centername));
        return next(categories, Buy_online_Test_pacakage_step3.class);
    }

    /**
     * Walks the drawer route to Banking's packages and checks the list, its one row and the
     * details screen that the row's add_tv opens.
     */
    @Test
    public void browseCategoriesPackagesAndAPackagesDetails() {
        Buy_online_Test_pacakage_step3 packages = bankingPackages(shopFromMyPackages("student1", "pass1"));
        // Banking holds exactly one package in the server's data, so a second row here would mean
        // the category filter let another category through.
        assertEquals(1, ((ListView) packages.findViewById(R.id.onlinetest)).getAdapter().getCount());
        View pack = row(packages, R.id.onlinetest, 0);
        assertEquals("Bank PO Prelims Test Series", text(pack, R.id.testheading));
        // The expected label keeps the app's two spaces on each side of the colon; trimming them
        // breaks this assertion.
        assertEquals("TOTAL TESTS  :  3", text(pack, R.id.total_test_count));
        assertEquals("Available till : 2027-12-31", text(pack, R.id.buytest_aviailablety));
        click(pack.findViewById(R.id.add_tv));
        Add_online_test_package details = next(packages, Add_online_test_package.class);
        assertEquals("Bank PO Prelims Test Series", text(details, R.id.testheading));
        // The details screen shows both prices: 999 without the concession and 799 with it. The
        // cart later charges 799.
        assertEquals("999", text(details, R.id.price_with_out_consession));
        assertEquals("799", text(details, R.id.price_withconsession));
        assertEquals("P101", text(details, R.id.pacakge_id));
        assertTrue(text(details, R.id.testdescription).startsWith("Three full-length"));
    }

    /**
     * Searches from a package list for a name the server matches and for one it does not, reusing
     * the same screen for both.
     */
    @Test
    public void searchOpensTheMatchingCategoriesAndANameThatMatchesNothingShowsTheMessage() {
        Buy_online_Test_pacakage_step3 packages = bankingPackages(shop("student1", "pass1"));
        // The search button comes first, before any text is typed into editsearch.
        tap(packages, R.id.search_bn);
        type(packages, R.id.editsearch, "mock test");
        search(packages);
        // A match does not filter the current list; it starts the category screen and shows only
        // the categories that match.
        Buy_category_details_step2 found = next(packages, Buy_category_details_step2.class);
        assertEquals(1, ((ListView) found.findViewById(R.id.listbuttoncourses)).getAdapter().getCount());
        assertEquals("Railways", text(row(found, R.id.listbuttoncourses, 0), R.id.centername));

        // The screen is reused here: the intent started by the match was taken at found, so a null
        // later means the failed search started nothing new.
        searchFindsNothing(packages);
    }

    /** The keyboard's Done on the search field. */
    private static void search(Activity activity) {
        ((EditText) activity.findViewById(R.id.editsearch)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Done on the field runs the app's editor-action listener. This idle then delivers the
        // search request's answer and anything it starts.
        ShadowLooper.idleMainLooper();
    }

    /** A name that matches no package shows the server's message, and its OK opens nothing. */
    private static void searchFindsNothing(Activity activity) {
        type(activity, R.id.editsearch, "Astronomy");
        search(activity);
        // The dialog's message is the server's own answer text, so the name in quotes comes back
        // exactly as it was typed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No package matches \"Astronomy\".", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric's queue of started intents has already been drained by earlier next calls,
        // so null here means that neither the search nor OK started a screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Adds the same Banking package twice, from its row and from its details, and follows the cart
     * badge on both screens.
     */
    @Test
    public void addToCartFromAPackageRowAndFromItsDetailsCountsInTheBadge() {
        Buy_online_Test_pacakage_step3 packages = bankingPackages(shop("student1", "pass1"));
        // student1's cart is empty in the server's data at the start, so the badge reads 0.
        assertEquals("0", text(packages, R.id.cart_count));
        View pack = row(packages, R.id.onlinetest, 0);
        // buttonclick on the row adds to the cart at once; add_tv, below, opens the details
        // instead.
        click(pack.findViewById(R.id.buttonclick));
        assertEquals("The package is added to your cart.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(packages, R.id.cart_count));

        click(pack.findViewById(R.id.add_tv));
        Add_online_test_package details = next(packages, Add_online_test_package.class);
        assertEquals("1", text(details, R.id.cart_count));
        tap(details, R.id.buttonclick);
        // The count covers the whole test: one toast from the row's add, plus the two from this
        // add.
        assertEquals(3, ShadowToast.shownToastCount()); // the result, then the package id
        assertEquals("2", text(details, R.id.cart_count));
        // Adding from the details starts the package list again, and that list reads the count of
        // 2 from the server.
        assertEquals("2", text(next(details, Buy_online_Test_pacakage_step3.class), R.id.cart_count));
    }

    /**
     * Fills the cart from two categories, checks its lines and subtotal, checks out, goes back to
     * shopping, then deletes both lines.
     */
    @Test
    public void cartShowsTheLinesDeletesThemChecksOutAndGoesBackToShopping() {
        Buy_cart_Activity_step1 shop = shop("student1", "pass1");
        // With nothing in the cart, the cart button only toasts; the expected text keeps the app's
        // leading space and its spacing before the comma.
        tap(shop, R.id.shoping_cart_bn);
        assertEquals(" your cart is empty ,please add some item in your cart", ShadowToast.getTextOfLatestToast());
        Buy_online_Test_pacakage_step3 banking = bankingPackages(shop);
        click(row(banking, R.id.onlinetest, 0).findViewById(R.id.buttonclick));
        // Back from a package list starts the category screen again (next asserts it), and that is
        // the screen row 1 is taken from.
        banking.onBackPressed();
        ShadowLooper.idleMainLooper();
        Buy_category_details_step2 categories = next(banking, Buy_category_details_step2.class);
        click(row(categories, R.id.listbuttoncourses, 1).findViewById(R.id.centername));
        Buy_online_Test_pacakage_step3 ssc = next(categories, Buy_online_Test_pacakage_step3.class);
        click(row(ssc, R.id.onlinetest, 0).findViewById(R.id.buttonclick));
        tap(ssc, R.id.shoping_cart_bn);

        AddcartActivity cart = next(ssc, AddcartActivity.class);
        assertEquals(2, ((ListView) cart.findViewById(R.id.listdescription)).getAdapter().getCount());
        View line = row(cart, R.id.listdescription, 0);
        assertEquals("Bank PO Prelims Test Series", text(line, R.id.testheading));
        assertEquals("799", text(line, R.id.price_withconsession));
        assertEquals("1", text(line, R.id.quantity));
        assertNotNull(line.findViewById(R.id.imageView).getBackground());
        // 1298 less the Banking line's 799 leaves 499 for the SSC line, each line with quantity 1.
        assertEquals("Subtotal: 1298", text(cart, R.id.cartsubtotal));
        assertEquals("2", text(cart, R.id.cart_count));

        tap(cart, R.id.proceed_to_checkout);
        // Checkout keeps the count and the total in the screen's private fields, which are read by
        // reflection under the app's field names.
        assertEquals(2, (int) ReflectionHelpers.getField(cart, "item_count"));
        assertEquals(1298, (int) ReflectionHelpers.getField(cart, "totalpayble_amount"));
        tap(cart, R.id.continue_shoping);
        next(cart, Buy_cart_Activity_step1.class);

        // line was built before checkout and still holds its delete listener. Deleting starts a
        // new cart screen and finishes this one.
        click(line.findViewById(R.id.buttonclick));
        AddcartActivity left = next(cart, AddcartActivity.class);
        assertTrue(cart.isFinishing());
        assertEquals("1", text(left, R.id.cart_count));
        View last = row(left, R.id.listdescription, 0);
        assertEquals("SSC CGL Descriptive Papers", text(last, R.id.testheading));
        click(last.findViewById(R.id.buttonclick));
        // Deleting the last line toasts that the cart is empty and sends the student back to the
        // shop, whose badge reads 0.
        assertEquals("Your cart is empty.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(next(left, Buy_cart_Activity_step1.class), R.id.cart_count));
    }

    /**
     * Covers the books and magazines menu, its two web-page entries, a product grid, the product's
     * quantity, and the cart line it makes.
     */
    @Test
    public void booksAndMagazinesPagesProductsQuantityAndCart() {
        Buy_cart_Activity_step1 shop = shop("student1", "pass1");
        tap(shop, R.id.books_magine_bn);
        BooksMagazinesCatageroy1 menu = next(shop, BooksMagazinesCatageroy1.class);
        // The menu has four entries. Rows 2 and 3 open Postdetails on a site address, and row 0
        // opens a product grid.
        assertEquals(4, ((ListView) menu.findViewById(R.id.listbuttoncourses)).getAdapter().getCount());
        View correspondence = row(menu, R.id.listbuttoncourses, 2);
        assertEquals("BSC Correspondence Course", text(correspondence, R.id.centername));
        click(correspondence.findViewById(R.id.centername));
        assertTrue(next(menu, Postdetails.class).getIntent().getStringExtra("url").endsWith("/correspondence-course/"));
        click(row(menu, R.id.listbuttoncourses, 3).findViewById(R.id.centername));
        assertTrue(next(menu, Postdetails.class).getIntent().getStringExtra("url").endsWith("/magazine/"));

        View books = row(menu, R.id.listbuttoncourses, 0);
        assertEquals("Books for Bank Exams", text(books, R.id.centername));
        click(books.findViewById(R.id.centername));
        Caree_Product_by_categeory grid = next(menu, Caree_Product_by_categeory.class);
        RecyclerView products = grid.findViewById(R.id.onlinetest);
        // A RecyclerView creates child views only after it is measured and laid out, and these
        // tests never lay out the screen, so without this getChildAt(0) below would return null.
        products.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 320, 480);
        assertEquals(2, products.getAdapter().getItemCount());
        tap(grid, R.id.search_bn);                                     // the package search, before any cancel
        // The grid screen uses the same package search as the package list, so the shared no-match
        // check applies here unchanged.
        searchFindsNothing(grid);
        type(grid, R.id.editsearch, "mock test");
        search(grid);
        assertEquals("Railways", text(row(next(grid, Buy_category_details_step2.class), R.id.listbuttoncourses, 0), R.id.centername));
        View card = products.getChildAt(0);
        assertEquals("701", text(card, R.id.pacakge_id));
        assertEquals("500", text(card, R.id.price_with_out_consession));
        assertEquals("450", text(card, R.id.price_withconsession));
        // Opening a product finishes the grid, which the assertion just below checks.
        click(card.findViewById(R.id.product_layout));

        Procduct_details product = next(grid, Procduct_details.class);
        assertTrue(grid.isFinishing());
        assertEquals("Quantitative Aptitude (book)", text(product, R.id.testheading));
        assertEquals("500", text(product, R.id.price_with_out_consession));
        assertEquals("450", text(product, R.id.price_withconsession));
        assertTrue(text(product, R.id.discription).startsWith("Arithmetic"));
        assertTrue(product.getIntent().getStringExtra("imgurl").endsWith("/api/images/701.png"));
        // Minus at quantity 1 leaves it at 1. The taps then go 1, 2, 3, and back down to 2.
        tap(product, R.id.negavtive_bn);
        assertEquals("1", text(product, R.id.item_no));
        tap(product, R.id.positive_bn);
        tap(product, R.id.positive_bn);
        tap(product, R.id.negavtive_bn);
        assertEquals("2", text(product, R.id.item_no));
        tap(product, R.id.add_to_cart_bn);
        assertEquals("2 x Quantitative Aptitude (book) added to your cart.", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(product, R.id.cart_count));

        tap(product, R.id.shoping_cart_bn);
        AddcartActivity cart = next(product, AddcartActivity.class);
        View line = row(cart, R.id.listdescription, 0);
        assertEquals("Quantitative Aptitude (book)", text(line, R.id.testheading));
        // The cart line holds the line's total, not the unit price: 450 times quantity 2 gives
        // 900.
        assertEquals("900", text(line, R.id.price_withconsession));
        assertEquals("2", text(line, R.id.quantity));
        assertTrue(((ArrayList<?>) cart.getIntent().getSerializableExtra("productimage")).get(0).toString()
                .endsWith("/api/images/701.png"));
    }

    /** Posts a form to a method of the web service the way the app does, and reads the answer. */
    private JSONArray post(String method, String... fields) throws Exception {
        HashMap<String, String> form = new HashMap<>();
        // fields alternate key and value; an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        return new JSONArray(new Http_converter().serverData(Base_url_service.BaseUrl + "/" + method, form));
    }

    /**
     * Checks the service's cart methods directly: the count each insert returns, refusal of
     * quantity 0, and deletes that only reach the caller's own lines.
     */
    @Test
    public void cartLinesBelongToTheirStudentAndTheCountFollowsAddsAndDeletes() throws Exception {
        // Each insert returns SNO. Y0000002 already has one line, so their first insert returns 2.
        // For Y0000001, one package gives 1, then three copies of a product give 4.
        assertEquals("2", post("insertPACKAGETAMPARAYFORCARD", "userid", "Y0000002", "packageid", "P101")
                .getJSONObject(0).getString("SNO"));
        assertEquals("1", post("insertPACKAGETAMPARAYFORCARD", "userid", "Y0000001", "packageid", "P104")
                .getJSONObject(0).getString("SNO"));
        assertEquals("4", post("insertcarrerproductFORCARD", "userid", "Y0000001", "productid", "702", "Quantity", "3")
                .getJSONObject(0).getString("SNO"));
        // A product line with quantity 0 is refused with error "true", and the rows checked below
        // show no extra line for it.
        assertEquals("true", post("insertcarrerproductFORCARD", "userid", "Y0000001", "productid", "702",
                "Quantity", "0").getJSONObject(0).getString("error"));

        JSONArray mine = post("usercarddetail", "userid", "Y0000001");
        JSONArray theirs = post("usercarddetail", "userid", "Y0000002");
        assertEquals(2, mine.length());
        assertEquals(2, theirs.length());
        assertEquals("Y0000001", mine.getJSONObject(1).getString("userid"));
        // 960 is the amount of the product line with quantity 3, the line added after P104.
        assertEquals("960", mine.getJSONObject(1).getString("packageamount"));
        assertEquals("Y0000002", theirs.getJSONObject(1).getString("userid"));

        // tempnumber identifies a cart line. Purchagetype is 2 for this product line, and 1 for
        // the package line deleted below.
        String product = mine.getJSONObject(1).getString("tempnumber");
        // Deleting Y0000001's line with Y0000002's userid returns Y0000002's own two lines,
        // untouched.
        assertEquals(2, post("usercarddeletepackage", "userid", "Y0000002", "tempnumber", product, "Purchagetype", "2")
                .length());
        JSONArray left = post("usercarddeletepackage", "userid", "Y0000001", "tempnumber", product, "Purchagetype", "2");
        assertEquals(1, left.length());
        assertEquals("1", left.getJSONObject(0).getString("noofpackage"));
        // Deleting the student's last line answers with error "true" rather than with an empty
        // array.
        assertEquals("true", post("usercarddeletepackage", "userid", "Y0000001", "tempnumber",
                left.getJSONObject(0).getString("tempnumber"), "Purchagetype", "1").getJSONObject(0).getString("error"));
        assertEquals(2, post("usercarddetail", "userid", "Y0000002").length());
    }
}
