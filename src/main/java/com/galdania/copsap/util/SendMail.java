package com.galdania.copsap.util;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 发送邮件
 */
public class SendMail {

	/**
	 * Sends one GB2312 mail through the SMTP server ("host" or "host:port").
	 * The body comes as its GB2312 bytes, one char a byte (StringTools.getGBtoISO).
	 * @return true when the server accepted the message
	 */
	public boolean sendMail(String smtpServer, String from, String to, String subject,
			String body) {
		try {
			String[] server = smtpServer.split(":");
			Properties props = new Properties();
			props.put("mail.smtp.host", server[0]);
			props.put("mail.smtp.port", server.length > 1 ? server[1] : "25");
			props.put("mail.smtp.connectiontimeout", "10000");
			props.put("mail.smtp.timeout", "10000");
			MimeMessage message = new MimeMessage(Session.getInstance(props));
			message.setFrom(new InternetAddress(from));
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			message.setSubject(subject, "GB2312");
			message.setText(StringTools.getISOtoGB(body), "GB2312");
			message.setSentDate(new Date());
			Transport.send(message);
			return true;
		} catch (Exception e) {
			System.out.println("[CopSap Management Site] mail to " + to + " failed: " + e);
			return false;
		}
	}
}
