/*
 * Holds the web service base URL and the relative operation paths used to reach it, as shared
 * static strings. Each path starts with a slash and the base has none at its end, so appending a
 * path to the base gives exactly one separator, e.g. the base plus loginUser ends in
 * ".asmx/loginstud". The fields are public, static and not final, so any code may read or reassign
 * them at run time, and a change is seen by every later reader.
 */
package com.galbetor.Pracdemia.Webservices;

public class Base_url_service {

 /**
  * The base ends at the ".asmx" service file, so each operation name follows it as a path segment,
  * in the usual ASP.NET web service form.
  */
 public static String BaseUrl="https://webservice.example/BSCAPPCONTENT.asmx";

    public static String loginUser= "/loginstud";
    public static String registerUser= "/insertnewregistration";
    public static String newbatches_center= "/FillRunningNewBatchCenterName";
    public static String newbatches_detailes= "/FillRunningNewBatchCenterNameDetails";
    public static String studentcoursedetailv= "/studentcoursedetail";
    public static String accuracy_studentsetdetail= "/studentaccuracysetdetail";
    public static String studentsetdetail= "/studentsetdetailnew";
    public static String studentworksetdetail= "/studentworksetdetailnew";
    public static String bscpackage_detail= "/packageforresult";
    public static String about_bsc= "/FillContent";
    public static String buy_categorywisepackage= "/categorywisepackageforbuy";
    public static String buy_categorydetail= "/categorydetail";
    public static String usercarddetail= "/usercarddetail";
    public static String usercarddeletepackage= "/usercarddeletepackage";
    public static String insertPACKAGETAMPARAYFORCARD= "/insertPACKAGETAMPARAYFORCARD";
    public static String insertcarrerproductFORCARD= "/insertcarrerproductFORCARD";
    public static String bsccenterdetail= "/bsccenterdetail";
    public static String study_detail= "/accuracytest";
    public static String setspeaddirection= "/setspeaddirection";
    public static String setwisequestionandoption= "/setwisequestionandoption";
    /**
     * This field points at "/saveworksheetnew", while savewroksheetz below points at
     * "/saveworksheet"; choose by path, not by field name.
     */
    public static String savewroksheet= "/saveworksheetnew";
    public static String showanalysisdetail= "/showanalysisdetail";
    public static String showsolution= "/showsolution";
    public static String class_room_courses= "/FillSUBMenu";
    public static String teststudentdashboard= "/studentdeshboard";

    public static String Generatehash= "/Generatehash";
    public static String studentresultcourse= "/studentresultcourse";
    public static String insertcomplain= "/insertcomplain";
    public static String complaindetail= "/complaindetail";

    public static String worksheetwisequestionandoption= "/worksheetwisequestionandoption";
    public static String bsc4successpostdetail= "/bsc4successpostdetail";
    public static String bsc4successrecentpost= "/bsc4successrecentpost";
    public static String instruction= "/instruction";
    /**
     * Targets "/instructionnew", a separate operation from the "/instruction" path held by
     * instruction above.
     */
    public static String instructionn= "/instructionnew";
    public static String classroomcourse= "/classroomcourse";
    public static String typewiseNotificationlist= "/typewiseNotificationlist";
    public static String saveresultdetail= "/saveresultdetail";

    public static String unpublishedset= "/unpublishedset";
    public static String unpublishsetwisequestionandoption= "/unpublishsetwisequestionandoption";
    public static String searchpackageforBuy= "/searchpackageforBuy";
    public static String solutionandanalasissedetail= "/solutionandanalasissedetail";
    public static String savewroksheetz= "/saveworksheet";
}
