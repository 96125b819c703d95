package fi.sylevik.lainain;

/**
 * A news item on the front page.
 */
public class Update {

	private String date = "";
	private String news = "";

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getNews() {
		return news;
	}

	public void setNews(String news) {
		this.news = news;
	}
}
