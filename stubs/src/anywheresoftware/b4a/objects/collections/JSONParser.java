// Stand-in for JSONParser of B4A's JSON library (not to be had here), handing on to org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		tokener = new JSONTokener(text);
	}

	/** Throws when the text is not a JSON object. */
	public Map NextObject() throws JSONException {
		Map map = new Map();
		// Nested values stay org.json types here, whereas B4A's parser makes Maps and Lists.
		map.object = new JSONObject(tokener);
		return map;
	}
}
