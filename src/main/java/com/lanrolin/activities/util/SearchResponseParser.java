/*
 * Converts parts of a search response JSON object into ChoiceItem lists for facets, common
 * keywords and trims, and takes a postcode from a lookup array. A missing Data, Facets,
 * CommonKeywords or Trims member makes getJSONObject or getJSONArray throw JSONException, which
 * these methods pass on to the caller.
 */
package com.lanrolin.activities.util;

import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.example.nasimxon.components.utils.net_objects.Keyword;
import com.google.gson.Gson;
import com.lanrolin.activities.common.net_objects.Trim;
import com.lanrolin.activities.common.net_objects.SearchData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResponseParser {
    private SearchData searchData;

    public SearchResponseParser(SearchData searchData) {
	this.searchData = searchData;
    }

    public List<ChoiceItem> parseFacets(JSONObject result, String key) throws JSONException {
	List<ChoiceItem> choiceItems = new ArrayList<>();
	if (key == null) return choiceItems;
	JSONObject facetsObj = result.getJSONObject("Data").getJSONObject("Facets").getJSONObject(key);

	if (facetsObj == null) return choiceItems;

	Iterator<String> iterator = facetsObj.keys();

	while (iterator.hasNext()) {
	    String s = iterator.next();
	    ChoiceItem choiceItem = new ChoiceItem(s);

	    // A facet name equal to a make in the shared SearchData reuses that make object, with the
	    // last match winning, so setValue below also updates the count on the item that SearchData
	    // holds.
	    if (searchData.getMakes() != null)
		for (ChoiceItem item : searchData.getMakes())
		    if (choiceItem.equals(item)) {
			choiceItem = item;
		    }
	    choiceItem.setValue(facetsObj.getInt(s));
	    choiceItems.add(choiceItem);
	}
	return choiceItems;
    }

    public List<ChoiceItem> parseCommonKeywords(Gson gson, JSONObject result) throws JSONException {
	List<ChoiceItem> choiceItems = new ArrayList<>();

	JSONArray commonKeywordsArray = result.getJSONObject("Data").getJSONArray("CommonKeywords");
	if (commonKeywordsArray != null) {
	    for (int i = 0; i < commonKeywordsArray.length(); i++) {
		Keyword keyword = gson.fromJson(commonKeywordsArray.getJSONObject(i).toString(), Keyword.class);
		choiceItems.add(keyword.toChoiceItem());
	    }
	}
	return choiceItems;
    }

    public String parsePostcode(JSONArray jsonArray) {
	// Returns null for a null or empty array and when the first entry has no postcode string;
	// spaces are removed, so A1 2B becomes A12B.
	String postcode = null;
	if (jsonArray != null && jsonArray.length() > 0) {
	    try {
		postcode = jsonArray.getJSONObject(0).getString("postcode");
		if (postcode != null)
		    postcode = postcode.replace(" ", "");
	    } catch (JSONException e) {
		e.printStackTrace();
	    }
	}
	return postcode;
    }

    public List<ChoiceItem> parseTrims(Gson gson, JSONObject result) throws JSONException {
	List<ChoiceItem> choiceItems = new ArrayList<>();

	JSONArray trimsArray = result.getJSONObject("Data").getJSONArray("Trims");
	if (trimsArray != null) {
	    for (int i = 0; i < trimsArray.length(); i++) {
		// Gson reparses each element into a Trim, which is then converted with toChoiceItem,
		// keeping the array's order.
		Trim makeTrimOption = gson.fromJson(trimsArray.getJSONObject(i).toString(), Trim.class);
		choiceItems.add(makeTrimOption.toChoiceItem());
	    }
	}
	return choiceItems;
    }
}
