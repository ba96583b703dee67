// Stand-in for Map of the B4A runtime (Basic4Android's core library, not to be had here), over a
// parsed JSON object.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONObject;

public class Map {
	JSONObject object = new JSONObject();

	public Object Get(Object key) {
		return object.opt(String.valueOf(key));
	}
}
