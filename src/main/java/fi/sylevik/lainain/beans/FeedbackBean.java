/*
 * Struts form bean carrying the four text fields of the feedback form. Its checks come from
 * ValidatorForm's configured rules, not from code in this class.
 */
package fi.sylevik.lainain.beans;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * The feedback form: the sender's name and e-mail address, a title and the feedback.
 */
public class FeedbackBean extends ValidatorForm {

	private String name = "";

	private String email = "";

	private String title = "";

	private String feedback = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFeedback() {
		return feedback;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	/**
	 * Struts calls reset before it fills the bean from a request. Clearing every field means a
	 * field missing from a submission reads as empty instead of keeping an earlier value.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		this.name = "";
		this.email = "";
		this.title = "";
		this.feedback = "";
	}
}
