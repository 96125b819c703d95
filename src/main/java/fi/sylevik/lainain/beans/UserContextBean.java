package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Admin;
import fi.sylevik.lainain.Loaner;
import fi.sylevik.lainain.Message;
import fi.sylevik.lainain.User;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

public class UserContextBean {

    // navigation page variables
    /** Constant for having no selection in navigation. */
    public static final int NONE = -1;
    /** Constant for the page 'Lainausehdot'. */
    public static final int CONDITIONS = 0;
    /** Constant for the page 'Etusivu'. */
    public static final int FRONTPAGE = 1;
    /** Constant for the page 'Lisää lainaajaryhmä'. */
    public static final int USERGROUP_ADD = 2;
    /** Constant for the page 'Muokkaa lainaajaryhmää'. */
    public static final int USERGROUP_MODIFY = 3;
    /** Constant for the page 'Katso lainaajaryhmiä'. */
    public static final int USERGROUPS = 4;
    /** Constant for the page 'Lainaajaryhmän jäsenet'. */
    public static final int USERGROUP_MEMBERS = 5;
    /** Constant for the page 'Lisää lainaaja'. */
    public static final int LOANER_ADD = 6;
    /** Constant for the page 'Muokkaa lainaajaa'. */
    public static final int LOANER_MODIFY = 7;
    /** Constant for the page 'Katso lainaajia'. */
    public static final int LOANERS = 8;
    /** Constant for the page 'Laite'. */
    public static final int DEVICE = 9;
    /** Constant for the page 'Lisää laite'. */
    public static final int DEVICE_ADD = 10;
    /** Constant for the page 'Muokkaa laitetta'. */
    public static final int DEVICE_MODIFY = 11;
    /** Constant for the page 'Laitteen ylläpitäjä'. */
    public static final int DEVICE_ADMIN = 12;
    /** Constant for the page 'Lisää laiteryhmä'. */
    public static final int DEVICEGROUP_ADD = 13;
    /** Constant for the page 'Muokkaa laiteryhmää'. */
    public static final int DEVICEGROUP_MODIFY = 14;
    /** Constant for the page 'Katso laiteryhmiä'. */
    public static final int DEVICEGROUPS = 15;
    /** Constant for the page 'Katso laitteita'. */
    public static final int DEVICES = 16;
    /** Constant for the page 'Laitteiden ylläpitäjät'. */
    public static final int DEVICES_ADMIN = 17;
    /** Constant for the page 'Uuden laitteen lisääminen'. */
    public static final int INSTRUCTIONS = 18;
    /** Constant for the page 'Omat tiedot'. */
    public static final int OWN_INFORMATION = 19;
    /** Constant for the page 'Anna palautetta'. */
    public static final int FEEDBACK = 20;
    /** Constant for the page 'Rekisteröidy'. */
    public static final int REGISTER = 21;
    /** Constant for the page 'Luo uusi tunnus'. */
    public static final int REGISTERING = 22;
    /** Constant for the page 'Varaukset'. */
    public static final int RESERVATIONS = 23;
    /** Constant for the page 'Tee varaus'. */
    public static final int RESERVATIONS_MAKE = 24;
    /** Constant for the page 'Omat varaukset'. */
    public static final int RESERVATIONS_OWN = 25;
    /** Constant for the page 'Päiväkohtaiset varaukset'. */
    public static final int RESERVATIONS_DAY = 26;
    /** Constant for the page 'Viikkokohtaiset varaukset'. */
    public static final int RESERVATIONS_WEEK = 27;
    /** Constant for the page 'Kuukausikohtaiset varaukset'. */
    public static final int RESERVATIONS_MONTH = 28;
    /** Constant for the page 'Kaikki varaukset'. */
    public static final int RESERVATIONS_SUMMARY = 29;
    /** Constant for the page 'Lisää ylläpitäjä'. */
    public static final int ADMIN_ADD = 30;
    /** Constant for the page 'Muokkaa ylläpitäjää'. */
    public static final int ADMIN_MODIFY = 31;
    /** Constant for the page 'Katso ylläpitäjiä'. */
    public static final int ADMINS = 32;
    /** Constant for the page 'Ylläpito'. */
    public static final int ADMINISTRATION = 33;
    /** Constant for the page 'Virhesivu'. */
    public static final int ERRORPAGE = 34;
    /** Constant for the page 'Salasana lähetetty'. */
    public static final int PASSWORD_ORDER = 35;

    // user right variables
    /** Constant for showing that nobody has logged in. */
    public static final int NOT_LOGGED_IN = 0;
    /** Constant for showing that loaner has logged in. */
    public static final int LOANER = 1;
    /** Constant for showing that main administrator has logged in. */
    public static final int MAIN_ADMIN = 2;
    /** Constant for showing that secondary administrator has logged in. */
    public static final int SECONDARY_ADMIN = 3;

    // variables

    // Titlebar navigation variables:
    private int currentMainNaviSelection;
    private int currentSubNaviSelection;
    /** Current page that user sees: also in which page user is when
     * page is refreshed, but after that when different kind of action happens
     * then otherPage variable in GeneralBean defines to where to go after
     * that event. */
    private int currentPage;
    /** User rights for showing admin links etc. */
    private int userRights;
    /** Message in the head of the page. */
    private Message message;
    /** User info. */
    private User user;

    public UserContextBean() {
        this.currentMainNaviSelection = FRONTPAGE;
        this.currentSubNaviSelection = NONE;
        this.currentPage = FRONTPAGE;
        this.userRights = NOT_LOGGED_IN;
        this.message = null;
        this.user = new User();
    }

    public int getCurrentMainNaviSelection() {
        return currentMainNaviSelection;
    }

    public void setCurrentMainNaviSelection(int currentMainNaviSelection) {
        this.currentMainNaviSelection = currentMainNaviSelection;
    }

    public int getCurrentSubNaviSelection() {
        return currentSubNaviSelection;
    }

    public void setCurrentSubNaviSelection(int currentSubNaviSelection) {
        this.currentSubNaviSelection = currentSubNaviSelection;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getUserRights() {
        return userRights;
    }

    public void setUserRights(int userRights) {
        this.userRights = userRights;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void importUserRights(String userID, String password) throws DBException {
        // when logging in
        if (userID.equals("administrator") && password.equals("administrator")) {
            // main administrator
            this.userRights = MAIN_ADMIN;
            Admin admin = new Admin();
            admin.setFirstName("Administrator");
            this.user = admin;
        }
        else {
            User user = DatabaseHandler.getUser(userID, password);
            if (user != null && user instanceof Loaner) {
                this.userRights = LOANER;
                this.user = user;
                this.message = new Message(Message.SUCCESS_MESSAGE, Message.LOGGED_IN);
            }
            else if (user != null && user instanceof Admin) {
                Admin admin = (Admin) user;
                if (admin.getLevel() == MAIN_ADMIN) {
                    this.userRights = MAIN_ADMIN;
                }
                else {
                    this.userRights = SECONDARY_ADMIN;
                }
                this.user = user;
                this.message = new Message(Message.SUCCESS_MESSAGE, Message.LOGGED_IN);
            }
            else {
                this.message = new Message(Message.ERROR_MESSAGE, Message.INCORRECT_USERNAME);
            }
        }
    }
}
