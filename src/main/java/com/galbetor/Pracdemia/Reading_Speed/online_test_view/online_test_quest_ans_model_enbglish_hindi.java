/*
 * Holds one question's data as plain String properties, each with a matching getter and setter.
 * There is no constructor and no validation, so every property stays null until set. Values are
 * stored and returned exactly as given, with no parsing or conversion. The pager adapter in this
 * package builds each page from these objects and reads only the English question text.
 */
package com.galbetor.Pracdemia.Reading_Speed.online_test_view;

public class online_test_quest_ans_model_enbglish_hindi {
	/**
	 * All fields are package-private, so code in this package can read or write them directly
	 * without going through the accessors.
	 */
	String read_notattampted;

	String attamptedandmarkforreview;

	/**
	 * These four String fields appear to hold addresses, but nothing here parses or checks them.
	 */
	String hindiqusurl,englishqusurl,englishurl,hindiurl;
	/**
	 * These fields begin with a capital letter, unlike most of the others. Their setters assign
	 * them without this because the parameter names differ in case and so do not shadow them.
	 */
	String Bookremark,RightAttpMarks,WrongAttpMarks;

	/**
	 * This one declaration holds most of the properties. Fields such as totalquestion, SetNo and
	 * QuestionNo look numeric but are Strings, so any text is accepted and callers needing numbers
	 * must parse them and handle failures. The op, enop and hiop groups each run from 1 to 7, with
	 * one accessor pair per field.
	 */
	String ID_IDENTITY,IS_QST_TYPE_DIRCTION,subjectName,subjectid,houre,totalquestion,SetNo,QuestionNo,ENGLISH_OPT_2,HINDI_OPT_2,QUESTION_ENGLISH_1,QUESTION_HINDI_1,DiractionQuestionTextHindi1,DiractionQuestionTextEnglish,op1,op2,op3,op4,op5,op6,op7,enop1,enop2,enop3,enop4,enop5,enop6,enop7,hiop1,hiop2,hiop3,hiop4,hiop5,hiop6,hiop7,questionbankid,ans_radio_id,ans_radio;

	public String getRead_notattampted() {
		return read_notattampted;
	}
	public void setRead_notattampted(String read_notattampted) {
		this.read_notattampted = read_notattampted;
	}
	public String getAttamptedandmarkforreview() {
		return attamptedandmarkforreview;
	}
	public void setAttamptedandmarkforreview(String attamptedandmarkforreview) {
		this.attamptedandmarkforreview = attamptedandmarkforreview;
	}
	public String getHindiqusurl() {
		return hindiqusurl;
	}
	public void setHindiqusurl(String hindiqusurl) {
		this.hindiqusurl = hindiqusurl;
	}
	public String getEnglishqusurl() {
		return englishqusurl;
	}
	public void setEnglishqusurl(String englishqusurl) {
		this.englishqusurl = englishqusurl;
	}
	public String getEnglishurl() {
		return englishurl;
	}
	public void setEnglishurl(String englishurl) {
		this.englishurl = englishurl;
	}
	public String getHindiurl() {
		return hindiurl;
	}
	public void setHindiurl(String hindiurl) {
		this.hindiurl = hindiurl;
	}
	public String getBookremark() {
		return Bookremark;
	}
	public void setBookremark(String bookremark) {
		Bookremark = bookremark;
	}
	public String getRightAttpMarks() {
		return RightAttpMarks;
	}
	public void setRightAttpMarks(String rightAttpMarks) {
		RightAttpMarks = rightAttpMarks;
	}
	public String getWrongAttpMarks() {
		return WrongAttpMarks;
	}
	public void setWrongAttpMarks(String wrongAttpMarks) {
		WrongAttpMarks = wrongAttpMarks;
	}
	/**
	 * The two ans_radio fields are independent Strings, and nothing here keeps them consistent
	 * with each other.
	 */
	public String getAns_radio_id() {
		return ans_radio_id;
	}
	public void setAns_radio_id(String ans_radio_id) {
		this.ans_radio_id = ans_radio_id;
	}
	public String getAns_radio() {
		return ans_radio;
	}
	public void setAns_radio(String ans_radio) {
		this.ans_radio = ans_radio;
	}
	public String getID_IDENTITY() {
		return ID_IDENTITY;
	}
	/**
	 * The parameter iD_IDENTITY differs from the field ID_IDENTITY only in case. Java treats them
	 * as distinct names, so the plain assignment writes the field.
	 */
	public void setID_IDENTITY(String iD_IDENTITY) {
		ID_IDENTITY = iD_IDENTITY;
	}
	public String getIS_QST_TYPE_DIRCTION() {
		return IS_QST_TYPE_DIRCTION;
	}
	public void setIS_QST_TYPE_DIRCTION(String iS_QST_TYPE_DIRCTION) {
		IS_QST_TYPE_DIRCTION = iS_QST_TYPE_DIRCTION;
	}
	
	public String getSubjectName() {
		return subjectName;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public String getSubjectid() {
		return subjectid;
	}
	public void setSubjectid(String subjectid) {
		this.subjectid = subjectid;
	}
	public String getHoure() {
		return houre;
	}
	public void setHoure(String houre) {
		this.houre = houre;
	}
	public String getTotalquestion() {
		return totalquestion;
	}
	public void setTotalquestion(String totalquestion) {
		this.totalquestion = totalquestion;
	}
	public String getSetNo() {
		return SetNo;
	}
	public void setSetNo(String setNo) {
		SetNo = setNo;
	}
	public String getQuestionNo() {
		return QuestionNo;
	}
	public void setQuestionNo(String questionNo) {
		QuestionNo = questionNo;
	}
	public String getENGLISH_OPT_2() {
		return ENGLISH_OPT_2;
	}
	public void setENGLISH_OPT_2(String eNGLISH_OPT_2) {
		ENGLISH_OPT_2 = eNGLISH_OPT_2;
	}
	public String getHINDI_OPT_2() {
		return HINDI_OPT_2;
	}
	public void setHINDI_OPT_2(String hINDI_OPT_2) {
		HINDI_OPT_2 = hINDI_OPT_2;
	}
	/**
	 * This is the only accessor the pager adapter calls. Each page's question TextView gets this
	 * value, and a null here reaches setText unchanged.
	 */
	public String getQUESTION_ENGLISH_1() {
		return QUESTION_ENGLISH_1;
	}
	public void setQUESTION_ENGLISH_1(String qUESTION_ENGLISH_1) {
		QUESTION_ENGLISH_1 = qUESTION_ENGLISH_1;
	}
	public String getQUESTION_HINDI_1() {
		return QUESTION_HINDI_1;
	}
	public void setQUESTION_HINDI_1(String qUESTION_HINDI_1) {
		QUESTION_HINDI_1 = qUESTION_HINDI_1;
	}
	public String getQuestionbankid() {
		return questionbankid;
	}
	public void setQuestionbankid(String questionbankid) {
		this.questionbankid = questionbankid;
	}
	public String getDiractionQuestionTextHindi1() {
		return DiractionQuestionTextHindi1;
	}
	public void setDiractionQuestionTextHindi1(String diractionQuestionTextHindi1) {
		DiractionQuestionTextHindi1 = diractionQuestionTextHindi1;
	}
	public String getDiractionQuestionTextEnglish() {
		return DiractionQuestionTextEnglish;
	}
	public void setDiractionQuestionTextEnglish(String diractionQuestionTextEnglish) {
		DiractionQuestionTextEnglish = diractionQuestionTextEnglish;
	}
	/**
	 * Each numbered accessor reads or writes only its own field. Setting enop1 does not affect op1
	 * or hiop1.
	 */
	public String getEnop1() {
		return enop1;
	}
	public void setEnop1(String enop1) {
		this.enop1 = enop1;
	}
	public String getEnop2() {
		return enop2;
	}
	public void setEnop2(String enop2) {
		this.enop2 = enop2;
	}
	public String getEnop3() {
		return enop3;
	}
	public void setEnop3(String enop3) {
		this.enop3 = enop3;
	}
	public String getEnop4() {
		return enop4;
	}
	public void setEnop4(String enop4) {
		this.enop4 = enop4;
	}
	public String getEnop5() {
		return enop5;
	}
	public void setEnop5(String enop5) {
		this.enop5 = enop5;
	}
	public String getEnop6() {
		return enop6;
	}
	public void setEnop6(String enop6) {
		this.enop6 = enop6;
	}
	public String getEnop7() {
		return enop7;
	}
	public void setEnop7(String enop7) {
		this.enop7 = enop7;
	}
	public String getHiop1() {
		return hiop1;
	}
	public void setHiop1(String hiop1) {
		this.hiop1 = hiop1;
	}
	public String getHiop2() {
		return hiop2;
	}
	public void setHiop2(String hiop2) {
		this.hiop2 = hiop2;
	}
	public String getHiop3() {
		return hiop3;
	}
	public void setHiop3(String hiop3) {
		this.hiop3 = hiop3;
	}
	public String getHiop4() {
		return hiop4;
	}
	public void setHiop4(String hiop4) {
		this.hiop4 = hiop4;
	}
	public String getHiop5() {
		return hiop5;
	}
	public void setHiop5(String hiop5) {
		this.hiop5 = hiop5;
	}
	public String getHiop6() {
		return hiop6;
	}
	public void setHiop6(String hiop6) {
		this.hiop6 = hiop6;
	}
	public String getHiop7() {
		return hiop7;
	}
	public void setHiop7(String hiop7) {
		this.hiop7 = hiop7;
	}
	/**
	 * The plain op fields have their own storage, separate from the enop and hiop groups. Callers
	 * must set whichever group they later read.
	 */
	public String getOp1() {
		return op1;
	}
	public void setOp1(String op1) {
		this.op1 = op1;
	}
	public String getOp2() {
		return op2;
	}
	public void setOp2(String op2) {
		this.op2 = op2;
	}
	public String getOp3() {
		return op3;
	}
	public void setOp3(String op3) {
		this.op3 = op3;
	}
	public String getOp4() {
		return op4;
	}
	public void setOp4(String op4) {
		this.op4 = op4;
	}
	public String getOp5() {
		return op5;
	}
	public void setOp5(String op5) {
		this.op5 = op5;
	}
	public String getOp6() {
		return op6;
	}
	public void setOp6(String op6) {
		this.op6 = op6;
	}
	public String getOp7() {
		return op7;
	}
	public void setOp7(String op7) {
		this.op7 = op7;
	}

}
