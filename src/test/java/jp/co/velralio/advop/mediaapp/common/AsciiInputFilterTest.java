package jp.co.velralio.advop.mediaapp.common;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The file name field of the scan file-name dialog takes printable ASCII only.
 */
@RunWith(RobolectricTestRunner.class)
public class AsciiInputFilterTest {

	@Test
	public void fileNameFieldKeepsPrintableAsciiAndDropsTheRest() {
		EditText edit = new EditText(RuntimeEnvironment.getApplication());
		// The filters the dialog sets on its file name field.
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(64), new AsciiInputFilter() });

		edit.setText("Scan_01 (a)-b.x");
		assertEquals("Scan_01 (a)-b.x", edit.getText().toString());

		edit.setText("r\u00e9sum\u00e9\u3042\n\t@;!#%'`~,$&+[]^{}");
		assertEquals("rsum@;!#%'`~,$&+[]^{}", edit.getText().toString());

		edit.append("\u00fc2");
		assertEquals("rsum@;!#%'`~,$&+[]^{}2", edit.getText().toString());
	}
}
