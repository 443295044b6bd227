package net.galsalin.android.model;

/** One keyword of the search page's list. */
public class Search {
	public String searchKeyWord;

	public Search(String searchKeyWord) {
		this.searchKeyWord = searchKeyWord;
	}
}
