/*
 * Carries one result notice from an action as two ints: a type (error or success) and an ID naming
 * what happened. Actions build one from a type constant and an ID constant and pass it to
 * BaseAction.setMessage, which keeps it on the session's user context bean. Type and ID are
 * separate number sets, so the same value means different things in each; 1 is both ERROR_MESSAGE
 * and INCORRECT_USERNAME.
 */
package fi.sylevik.lainain;

public class Message {
	
	/**
	 * Values for messageType; only these two are defined.
	 */
	public static final int ERROR_MESSAGE 						= 1;
	public static final int SUCCESS_MESSAGE 					= 2;

	
	/**
	 * Values for messageID. From 5 to 46 successes are odd and failures even, but after 47 the
	 * parity flips (48 is a success, 49 a failure), so parity can't tell the outcome.
	 */
	public static final int INCORRECT_USERNAME 					= 1;	
	public static final int INCORRECT_PASSWORD 					= 2;	
	public static final int LOGGED_IN 							= 3;	
	public static final int LOGGED_OUT 							= 4;	
	public static final int LOANER_ADD_SUCCESFUL 				= 5;	
	public static final int LOANER_ADD_NOT_SUCCESFUL 			= 6;	
	public static final int LOANER_MODIFY_SUCCESFUL 			= 7;	
	public static final int LOANER_MODIFY_NOT_SUCCESFUL 		= 8;	
	public static final int LOANER_REMOVE_SUCCESFUL 			= 9;	
	public static final int LOANER_REMOVE_NOT_SUCCESFUL 		= 10;	
	public static final int ADMIN_ADD_SUCCESFUL 				= 11;	
	public static final int ADMIN_ADD_NOT_SUCCESFUL 			= 12;	
	public static final int ADMIN_MODIFY_SUCCESFUL 				= 13;	
	public static final int ADMIN_MODIFY_NOT_SUCCESFUL 			= 14;	
	public static final int ADMIN_REMOVE_SUCCESFUL 				= 15;	
	public static final int ADMIN_REMOVE_NOT_SUCCESFUL 			= 16;	
	public static final int USERGROUP_ADD_SUCCESFUL 			= 17;	
	public static final int USERGROUP_ADD_NOT_SUCCESFUL 		= 18;	
	public static final int USERGROUP_MODIFY_SUCCESFUL 			= 19;	
	public static final int USERGROUP_MODIFY_NOT_SUCCESFUL 		= 20;	
	public static final int USERGROUP_REMOVE_SUCCESFUL 			= 21;	
	public static final int USERGROUP_REMOVE_NOT_SUCCESFUL		= 22;	
	public static final int DEVICE_ADD_SUCCESFUL 				= 23;	
	public static final int DEVICE_ADD_NOT_SUCCESFUL 			= 24;	
	public static final int DEVICE_MODIFY_SUCCESFUL 			= 25;	
	public static final int DEVICE_MODIFY_NOT_SUCCESFUL 		= 26;	
	public static final int DEVICE_REMOVE_SUCCESFUL 			= 27;	
	public static final int DEVICE_REMOVE_NOT_SUCCESFUL 		= 28;	
	public static final int DEVICEGROUP_ADD_SUCCESFUL 			= 29;	
	public static final int DEVICEGROUP_ADD_NOT_SUCCESFUL 		= 30;	
	public static final int DEVICEGROUP_MODIFY_SUCCESFUL 		= 31;	
	public static final int DEVICEGROUP_MODIFY_NOT_SUCCESFUL	= 32;	
	public static final int DEVICEGROUP_REMOVE_SUCCESFUL 		= 33;	
	public static final int DEVICEGROUP_REMOVE_NOT_SUCCESFUL 	= 34;	
	public static final int FEEDBACK_SEND_SUCCESFUL 			= 35;	
	public static final int FEEDBACK_SEND_NOT_SUCCESFUL 		= 36;	
	public static final int REGISTRATION_SUCCESFUL 				= 37;	
	public static final int REGISTRATION_NOT_SUCCESFUL 			= 38;	
	public static final int OWN_INFORMATION_MODIFY_SUCCESFUL 	= 39; 	
	public static final int OWN_INFORMATION_MODIFY_NOT_SUCCESFUL = 40;	
	public static final int PASSWORD_SEND_SUCCESFUL 			= 41;	
	public static final int PASSWORD_SEND_NOT_SUCCESFUL 		= 42;	
	public static final int RESERVATION_REMOVE_SUCCESFUL 		= 43;	
	public static final int RESERVATION_REMOVE_NOT_SUCCESFUL 	= 44;	
	public static final int RESERVATION_ADD_SUCCESFUL 			= 45;	
	public static final int RESERVATION_ADD_NOT_SUCCESFUL 		= 46;	
	public static final int DATABASE_CONNECTION_ERROR 			= 47;	
	public static final int LOANER_REMOVE_FROM_USERGROUP_SUCCESFUL=48;
	public static final int LOANER_REMOVE_FROM_USERGROUP_NOT_SUCCESFUL = 49;
	public static final int LOANER_ADD_TO_USERGROUP_SUCCESFUL 	= 50;
	public static final int LOANER_ADD_TO_USERGROUP_NOT_SUCCESFUL= 51;
	
	/**
	 * Always overwritten by the only constructor, so -1 is never seen on a constructed Message.
	 */
	private int messageType = -1;
	
	private int messageID = -1;

	/**
	 * Neither value is range-checked; any int is stored as given.
	 */
	public Message(int messageType, int messageID){
		
		this.messageType = messageType;
		
		this.messageID = messageID;		
	}
	
	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public int getMessageID() {
		return messageID;
	}

	public void setMessageID(int messageID) {
		this.messageID = messageID;
	}
	
	/**
	 * Looks only at the ID, not the type. IDs 1 and 2 return true whatever the type; LOGGED_IN (3)
	 * returns false.
	 */
	public boolean isLoginMessage(){
		
		if((this.messageID == Message.INCORRECT_PASSWORD)||(this.messageID == Message.INCORRECT_USERNAME)){
		
			return true;
		}	
		
		return false;
	}	
}
