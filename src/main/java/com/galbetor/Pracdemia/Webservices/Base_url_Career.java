/*
 * Holds the shop API base URL and the relative script paths for posts, products, menu booking and
 * user orders as shared static strings.
 */
package com.galbetor.Pracdemia.Webservices;

public class Base_url_Career {

    public static String BaseUrl_Carerr="https://shop.example/api";
    public static String get_recent_post= "/get_recent_post.php";
    public static String get_product_by_category= "/get_product_by_category.php";

    public static String get_product_detail= "/get_product_detail.php";
    public static String book_menu= "/book_menu.php";
    public static String get_user_order_detail= "/get_user_order_detail.php";
}
