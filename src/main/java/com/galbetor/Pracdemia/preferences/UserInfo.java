/*
 * Wraps one SharedPreferences file named by MY_PREFERENCES, with paired setter and getter methods
 * for per-user values such as ids, names, shipping address parts, test state and counters. Most
 * setters write through a single shared Editor and commit at once, while setLoggedIn uses apply.
 * The getters fall back to "" for strings, 0 for ints and false for the login flag when a key was
 * never written. Because every instance opens the same file by name, a value stored through one
 * instance is read back through any other in the app. clearAll empties the whole file.
 */
package com.galbetor.Pracdemia.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfo {

    /**
     * Serves as both the file name and the key of the boolean login flag in setLoggedIn and
     * getLoggedStatus.
     */
    public static final String MY_PREFERENCES = "GLRA prefrence" ;
    private Context mContext;
    private SharedPreferences sharedpreferences;
    /**
     * One Editor is created per instance and reused by every setter; each setter commits right
     * away, so no edits stay pending between calls.
     */
    private SharedPreferences.Editor editor ;

    public UserInfo(Context applicationContext) {
        super();
        this.mContext = applicationContext;

        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        sharedpreferences = mContext.getSharedPreferences(MY_PREFERENCES,0);

        editor = sharedpreferences.edit();
    }

    /***************** AddUserId Store ****************************/
    public void UserId(String UserId){
        editor.putString("userid", UserId);
        // commit writes to disk synchronously on the calling thread; its boolean result is ignored
        // here.
        editor.commit();
    }

    public String getsub_Id() {
        // Returns "" when no sub id was stored.
        return sharedpreferences.getString("subid", "");
    }

    public void setsub_Id(String subid) {
        editor.putString("subid", subid);
        editor.commit();
    }

    public String getadmno() {
        return sharedpreferences.getString("admno","");
    }

    public void setadmno(String admno) {
        editor.putString("admno",admno);
        editor.commit();
    }

    public void setLoggedIn(Context context, boolean loggedin) {
        // The flag is stored under the file's own name as its key; apply updates memory at once
        // and writes to disk later, so an immediate getLoggedStatus already sees the new value.
        editor.putBoolean(MY_PREFERENCES, loggedin);
        editor.apply();
    }

    public boolean getLoggedStatus(Context context) {
        // false when the flag was never set or the file was cleared.
        return sharedpreferences.getBoolean(MY_PREFERENCES, false);
    }

    public String UserId(){
        // Solactivitty sends this value as "userid" in its request; it is "" before any id is
        // stored.
        return  sharedpreferences.getString("userid", "");
    }

    public void carreeUserId(String UserId){
        editor.putString("carreeuserid", UserId);
        editor.commit();
    }

    public String carreeUserId(){
        return  sharedpreferences.getString("carreeuserid", "");
    }

    /********************** USERNAME ********************************************/
    public void Username(String Username){
        editor.putString("user_name", Username);
        editor.commit();
    }
    public String Username(){
        // Solactivitty shows this as its toolbar heading.
        return sharedpreferences.getString("user_name", "") ;
    }

    //USER NAME PAYMENT
    public void Username_payment(String pay_Username){
        // Stored under a key separate from Username, so the two names can differ; the matching
        // getter is Username_payment() further down.
        editor.putString("user_name_payment", pay_Username);
        editor.commit();
    }


    public void setSchoolLogo(String schoollogo) {
        editor.putString("schoollogo", schoollogo);
        editor.commit();
    }
    public String getSchoollogo() {
        return sharedpreferences.getString("schoollogo", "");
    }

    //SCHOOL NAME
    public void schoolname(String schoolname){
        editor.putString("schoolname", schoolname);
        editor.commit();
    }
    public String schoolname(){
        return sharedpreferences.getString("schoolname", "") ;
    }


    public String Username_payment(){
        return sharedpreferences.getString("user_name_payment", "") ;
    }

    //DEVICEID
    public void Deviceid(String Deviceid_){
        editor.putString("Deviceid", Deviceid_);
        editor.commit();
    }
    public String Deviceid(){
        return sharedpreferences.getString("Deviceid", "") ;
    }


    //************************USER EMAIL ID********************************************//

    public void Useremailid(String Useremailid){
        editor.putString("user_emailid", Useremailid);
        editor.commit();
    }

    //LOGOUT STATUS
    public void setLogoutstate(String logoutstate){
        // The logout state is a free-form string, not a boolean, and reads as "" when unset.
        editor.putString("islogout", logoutstate);
        editor.commit();
    }
    public String getlogoutstate(){
        return sharedpreferences.getString("islogout", "") ;
    }

    public String useremailid(){
        return sharedpreferences.getString("user_emailid", "") ;
    }

    //************************USER MOBILE NO**************************************************//

    public void Useremobileno(String Useremobileno){
        editor.putString("user_mobileno", Useremobileno);
        editor.commit();
    }public String useremobileno(){
        return sharedpreferences.getString("user_mobileno", "") ;
    }


    //************************USER STUDENT ACCOUNT ID********************************************//

    public void Usereaccountid(String accountid){
        editor.putString("user_accountid", accountid);
        editor.commit();
    }public String usereaccountid(){
        return sharedpreferences.getString("user_accountid", "") ;
    }


    //************************USER STUDENT TYPE********************************************//

    public void studenttype(String studenttype){
        editor.putString("studenttype", studenttype);
        editor.commit();
    }public String studenttype(){
        return sharedpreferences.getString("studenttype", "") ;
    }


    //**************************LOGIN STATUS ****************************************************//

    public void loginstatus(String loginstatus){
        editor.putString("loginstatus", loginstatus);
        editor.commit();
    }public String loginstatus(){
        return sharedpreferences.getString("loginstatus", "") ;
    }


    //*************************ORDER ID *******************************************************//
    public void orderid(String orderid){
        editor.putString("orderid", orderid);
        editor.commit();
    }public String orderid(){
        return sharedpreferences.getString("orderid", "") ;
    }


    //***************************CART COUNT****************************************************//

    public void cart_count(int count){
        // Stored as an int, so reading the same key with getString would throw ClassCastException.
        editor.putInt("cart_count", count);
        editor.commit();
    }public int cart_count(){
        // Starts at 0 until a count is first stored.
        return sharedpreferences.getInt("cart_count", 0) ;
    }


    //****************************MENU ID*******************************************************//

    public void menu_id(int menuid){
        editor.putInt("menu_id", menuid);
        editor.commit();
    }public int menu_id(){
        return sharedpreferences.getInt("menu_id", 0) ;
    }

    //**************************TEST PACKAGE ID ID******************************************//

    public void test_packageid(String packageid) {
        editor.putString("test_packageid", packageid);
        editor.commit();
    }
    public String test_packageid(){
        return  sharedpreferences.getString("test_packageid", "");
    }


    //**************************CATEGORY ID******************************************//

    public void catogery_id(String catid) {
        editor.putString("catogery_id", catid);
        editor.commit();
    }
    public String catogery_id(){
        return  sharedpreferences.getString("catogery_id", "");
    }


    //***************************SET ID**************************************//
    public void setid(String setid){
        editor.putString("setid", setid);
        editor.commit();
    }
    public String setid(){
        return sharedpreferences.getString("setid", "") ;
    }

    //****************************COMPETITION ID**********************************//
    public void setCompid(String compid){
        editor.putString("compid", compid);
        editor.commit();
    }
    public String getCompid(){
        return sharedpreferences.getString("compid", "") ;
    }

    //*****************************SUBJECT ID***************************************///

    public void subjectid(String subjectid){
        editor.putString("subjectid", subjectid);
        editor.commit();
    }
    /**
     * Paired with set_package_name; both use the key "pack_id", so changing the key on one side
     * breaks the pair.
     */
    public String package_name(){
        return sharedpreferences.getString("pack_id", "") ;
    }
    public void set_package_name(String package_name){
        editor.putString("pack_id", package_name);
        editor.commit();
    }
    public String subjectid(){
        return sharedpreferences.getString("subjectid", "") ;
    }

    //*****************************PURCHASE ID AND COURSE NAME***************************************///
    public void Purchageid(String Purchageid){
        editor.putString("Purchageid", Purchageid);
        editor.commit();
    }
    public String Purchageid(){
        return sharedpreferences.getString("Purchageid", "") ;
    }

    public void CourseName(String courseName){
        editor.putString("CourseName", courseName);
        editor.commit();
    }
    public String CourseName(){
        return sharedpreferences.getString("CourseName", "") ;
    }


    //*************************************SAVE QUESTION ENGLISH*******************************//
    public void SetQuestion_english(String questionenglish){
        editor.putString("Question_english", questionenglish);
        editor.commit();
    }
    public String getQuestion_english(){
        return sharedpreferences.getString("Question_english", "") ;
    }


    //*************************************SAVE  ANSWER ENGLISH*******************************//
    public void SetAnswer_english(String answerenglish){
        editor.putString("Answer_english", answerenglish);
        editor.commit();
    }
    public String getAnswer_english(){
        return sharedpreferences.getString("Answer_english", "") ;
    }


    //*************************************SAVE MARK FOR REVIESW*******************************//
    public void SetMarkeforReview(String markforreview){
        // Read back by getMarkeforReview near the end of the class.
        editor.putString("MarkeforReview", markforreview);
        editor.commit();
    }


    //******************Name for Full Shipping*******************//
    public void fullname_ship(String name_ship){
        // Each shipping address part lives under its own key, so changing one part leaves the
        // others as they were.
        editor.putString("fullname_ship", name_ship);
        editor.commit();
    }
    public String fullname_ship(){
        return sharedpreferences.getString("fullname_ship", "") ;
    }

    //******************Phone number  Full Shipping*******************//
    public void mobileno_ship(String mobileno_ship){
        editor.putString("mobileno_ship", mobileno_ship);
        editor.commit();
    }
    public String mobileno_ship(){
        return sharedpreferences.getString("mobileno_ship", "") ;
    }


    //******************Pincode  Full Shipping*******************//
    public void pincode_ship(String pincode_ship){
        editor.putString("pincode_ship", pincode_ship);
        editor.commit();
    }
    public String pincode_ship(){
        return sharedpreferences.getString("pincode_ship", "") ;
    }


    //******************Flat no. Full Shipping*******************//
    public void flatno_ship(String flatnoufl_ship){
        editor.putString("flatno_ship", flatnoufl_ship);
        editor.commit();
    }
    public String flatno_ship(){
        return sharedpreferences.getString("flatno_ship", "") ;
    }

    //******************Colony  Full Shipping*******************//
    public void colony_ship(String colony_ship){
        editor.putString("colony_ship", colony_ship);
        editor.commit();
    }
    public String colony_ship(){
        return sharedpreferences.getString("colony_ship", "") ;
    }	//******************Landmark  Full Shipping*******************//
    /**
     * Its getter appears after setExiclescore.
     */
    public void landmark_ship(String landmark_ship){
        editor.putString("landmark_ship", landmark_ship);
        editor.commit();
    }

    /**
     * Stored under "Exiclescore" and read by getExiclescore.
     */
    public void setExiclescore(String exiclescore){
        editor.putString("Exiclescore", exiclescore);
        editor.commit();
    }

    public String landmark_ship(){
        return sharedpreferences.getString("landmark_ship", "") ;
    }

    public String getExiclescore(){
        return sharedpreferences.getString("Exiclescore", "") ;
    }

    //******************CITY   Full Shipping*******************//
    public void city_ship(String city_ship){
        editor.putString("city_ship", city_ship);
        editor.commit();
    }
    public String city_ship(){
        return sharedpreferences.getString("city_ship", "") ;
    }



    //******************STATE   Full Shipping*******************//
    public void state_ship(String state_ship){
        editor.putString("state_ship", state_ship);
        editor.commit();
    }
    public String state_ship(){
        return sharedpreferences.getString("state_ship", "") ;
    }

    //********************PURCHASE PACKAGE TYPE   *******************//
    public void purcahsetyp(String purcahsetyp){
        // The key spelling "purcahsetyp" must match in both methods.
        editor.putString("purcahsetyp", purcahsetyp);
        editor.commit();
    }
    public String purcahsetyp(){
        return sharedpreferences.getString("purcahsetyp", "") ;
    }


    public String getMarkeforReview(){
        return sharedpreferences.getString("MarkeforReview", "") ;
    }

    //********************CLEAR SHARED PREFERENCE   *******************//
    public void clearAll() {
        // Removes every key in the file, including the login flag and userid, so UserId() returns
        // "" afterwards; the commit is synchronous.
        editor.clear().commit();
    }

}
