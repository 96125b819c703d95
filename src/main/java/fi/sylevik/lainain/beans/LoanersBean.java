/*
 * Keeps a list of loaners for a chosen user group, along with the list of all user groups, and
 * reads both through DatabaseHandler. A caller stores a group ID or one of the two negative
 * selectors with setSelectedUserGroupID, then calls update() to reload. The getters return the
 * fields as they were last loaded. getLoaner and removeLoaner go straight to the database and
 * leave the cached list alone, so update() must run before a removal shows in the list.
 */
package fi.sylevik.lainain.beans;

import fi.sylevik.lainain.Loaner;
import fi.sylevik.lainain.UserGroup;
import fi.sylevik.lainain.database.DatabaseHandler;
import fi.sylevik.lainain.exceptions.DBException;

import java.util.Vector;

public class LoanersBean {

    /** Constant for selecting the loaners that have no user group. */
    public static final int GROUPLESS_USERS = -1;
    /** Constant for selecting all loaners even without user group. */
    public static final int ALL_USERS = -2;

    // variables
    private Vector<UserGroup> userGroups;
    /**
     * Holds a user group ID, GROUPLESS_USERS or ALL_USERS; update() resets it to ALL_USERS when
     * the group list is empty or the ID finds no group.
     */
    private int selectedUserGroupID;
    private Vector<Loaner> loaners;

    public LoanersBean() throws DBException {
        userGroups = DatabaseHandler.getUserGroups();
        // The selection starts at ALL_USERS, so a new bean holds every loaner that getLoaners()
        // returns.
        selectedUserGroupID = ALL_USERS;
        if (selectedUserGroupID == GROUPLESS_USERS) {
            loaners = DatabaseHandler.getGrouplessLoaners();
        }
        else if (selectedUserGroupID == ALL_USERS) {
            loaners = DatabaseHandler.getLoaners();
        }
        else {
            UserGroup userGroup = null;
            userGroup = DatabaseHandler.getUserGroup(selectedUserGroupID);
            if (userGroup != null) {
                loaners = DatabaseHandler.getLoaners(userGroup);
            }
            else {
                selectedUserGroupID = ALL_USERS;
                loaners = DatabaseHandler.getLoaners();
            }
        }
    }

    public Vector<UserGroup> getUserGroups() {
        return userGroups;
    }

    public void setUserGroups(Vector<UserGroup> userGroups) {
        this.userGroups = userGroups;
    }

    public int getSelectedUserGroupID() {
        return selectedUserGroupID;
    }

    public void setSelectedUserGroupID(int selectedUserGroupID) {
        this.selectedUserGroupID = selectedUserGroupID;
    }

    public Vector<Loaner> getLoaners() {
        return loaners;
    }

    public void setLoaners(Vector<Loaner> loaners) {
        this.loaners = loaners;
    }

    public void update() throws DBException {
        userGroups = DatabaseHandler.getUserGroups();
        // A group selection cannot stand when no groups exist, so the bean falls back to listing
        // every loaner.
        if (userGroups.isEmpty()) {
            selectedUserGroupID = ALL_USERS;
        }
        if (selectedUserGroupID == GROUPLESS_USERS) {
            loaners = DatabaseHandler.getGrouplessLoaners();
        }
        else if (selectedUserGroupID == ALL_USERS) {
            loaners = DatabaseHandler.getLoaners();
        }
        else {
            UserGroup userGroup = null;
            userGroup = DatabaseHandler.getUserGroup(selectedUserGroupID);
            if (userGroup != null) {
                loaners = DatabaseHandler.getLoaners(userGroup);
            }
            else {
                // The stored ID matched no group. For example, if ID 7 is stored and
                // getUserGroup(7) returns null, the ID becomes -2 and all loaners are loaded.
                selectedUserGroupID = ALL_USERS;
                loaners = DatabaseHandler.getLoaners();
            }
        }

    }

    public Loaner getLoaner(String username) throws DBException {
        return DatabaseHandler.getLoaner(username);
    }

    /**
     * Deletes only in the database; the loaners vector keeps the entry until update() runs.
     */
    public void removeLoaner(Loaner loaner) throws DBException {
        DatabaseHandler.removeLoaner(loaner);
    }
}
