package jp.co.velralio.advop.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.velralio.advop.mediaapp.appui.R;

/**
 * Roll paper: on a wide machine with a roll tray the tray tile opens the roll paper
 * screen; the roll and a cut size chosen there go to the print job as its tray and paper size.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintRollPaperTest extends PrintSettingsRun {

	/** The roll tray and its landscape cut size, shown on the tile and sent as paperTray / paperSize. */
	@Test
	public void rollPaperAndCutSize() throws Exception {
		app.device.trays.getJSONArray("inputTrays").getJSONObject(0)
				.put("kind", "paper_roll_trayType").put("paperSize", "roll_a3_width");
		openSettings("a.pdf");
		tap(tile("Auto"));
		assertTrue(shown().toString(), shown().contains("Roll paper"));
		tap(tile("Roll A3"));
		View cutSizes = shownView(R.id.frg_cutsize_list);
		assertTrue(tile(cutSizes, "ISO A3").isSelected());
		tap(tile(cutSizes, "ISO A4"));
		assertTrue(tile(cutSizes, "ISO A4").isSelected());
		assertFalse(tile(cutSizes, "ISO A3").isSelected());
		tap(shownView(R.id.btn_back));
		List<String> tiles = shown();
		assertEquals(tiles.toString(), "ISO A4", tiles.get(tiles.indexOf("Roll paper cutsize") + 1));
		JSONObject s = print();
		assertEquals("tray1", s.get("paperTray"));
		assertEquals("iso_a4_landscape", s.get("paperSize"));
	}

	/** @return the clickable tile (or row) under the root that shows the text, or null */
	private static View tile(View root, String text) {
		View v = AppRun.find(root, text);
		while (v != null && !v.hasOnClickListeners()) {
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		return v;
	}
}
