package fi.sylevik.lainain.utils;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends plain text e-mail through an SMTP server.
 */
public class MailSender {

	/**
	 * Sends a mail. An empty cc or bcc is left out.
	 * 
	 * @param server the SMTP server as host or host:port
	 * @return true when the server accepted the mail, false when sending failed
	 */
	public static boolean send(String server, String from, String to, String cc, String bcc,
			String subject, String text) {
		Properties properties = new Properties();
		int colon = server.lastIndexOf(':');
		properties.put("mail.smtp.host", colon == -1 ? server : server.substring(0, colon));
		if (colon != -1) {
			properties.put("mail.smtp.port", server.substring(colon + 1));
		}
		properties.put("mail.smtp.connectiontimeout", "10000");
		properties.put("mail.smtp.timeout", "10000");
		try {
			MimeMessage message = new MimeMessage(Session.getInstance(properties));
			message.setFrom(new InternetAddress(from));
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			if (!cc.equals("")) {
				message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
			}
			if (!bcc.equals("")) {
				message.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc));
			}
			message.setSubject(subject, "UTF-8");
			message.setText(text, "UTF-8");
			Transport.send(message);
			return true;
		}
		catch (MessagingException me) {
			System.out.println(me.getMessage());
			return false;
		}
	}
}
