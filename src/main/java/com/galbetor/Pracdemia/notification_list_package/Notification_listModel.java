package com.galbetor.Pracdemia.notification_list_package;

/**
 * Holds one notification: the message shown in the row and the type string that picks the tap
 * target.
 */
public class Notification_listModel 
{

	String Message;
	String Notificationtype;
	
	
	/**
	 * @return the notificationtype
	 */
	public String getNotificationtype() 
	{
		return Notificationtype;
	}
	/**
	 * @param notificationtype the notificationtype to set
	 */
	public void setNotificationtype(String notificationtype) 
	{
		Notificationtype = notificationtype;
	}
	/**
	 * @return the message
	 */
	public String getMessage() 
	{
		return Message;
	}
	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) 
	{
		Message = message;
	}
	
	
	
}
