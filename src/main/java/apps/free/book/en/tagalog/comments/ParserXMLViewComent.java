/*
 * SAX handler that turns a comment list into three parallel lists of content, rating and date.
 * Each start tag clears a shared text buffer, character events fill it, and end tags read it. A
 * Comment end appends its three values at once, so the lists always keep the same length. Elements
 * are matched by qName, which equals the plain tag name when there is no prefix.
 */
package apps.free.book.en.tagalog.comments;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the GetCommentList answer:
 * &lt;ArrayOfComment xmlns="http://tempuri.org/"&gt;&lt;Comment&gt;&lt;Content&gt;..&lt;/Content&gt;
 * &lt;Rating&gt;..&lt;/Rating&gt;&lt;Date&gt;..&lt;/Date&gt;&lt;/Comment&gt;...&lt;/ArrayOfComment&gt;
 */
public class ParserXMLViewComent extends DefaultHandler {

	private ArrayList<String> valueComment = new ArrayList<String>();
	private ArrayList<String> valueRating = new ArrayList<String>();
	private ArrayList<String> valueDate = new ArrayList<String>();

	private StringBuilder text = new StringBuilder();
	private String comment, rating, date;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		text.setLength(0);
		if ("Comment".equals(qName)) {
			// Starting from empty strings means a Comment that lacks a child gets "" there, not
			// the previous comment's value; a comment with no Rating yields "".
			comment = rating = date = "";
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Appends rather than replaces, since the parser may split one text node into several
		// calls, for example around an &amp; entity.
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("Content".equals(qName)) {
			// Content keeps its surrounding whitespace, while Rating and Date are trimmed.
			comment = text.toString();
		} else if ("Rating".equals(qName)) {
			rating = text.toString().trim();
		} else if ("Date".equals(qName)) {
			date = text.toString().trim();
		} else if ("Comment".equals(qName)) {
			valueComment.add(comment);
			valueRating.add(rating);
			valueDate.add(date);
		}
	}

	public ArrayList<String> getValueComment() {
		return valueComment;
	}

	public ArrayList<String> getValueRating() {
		return valueRating;
	}

	public ArrayList<String> getValueDate() {
		return valueDate;
	}
}
