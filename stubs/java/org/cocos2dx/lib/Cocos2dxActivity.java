// Stand-in for the cocos2d-x engine's Cocos2dxActivity: the game activity with its GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
	/** The one GL thread, where the engine runs native code. Daemon, so it never holds the process. */
	private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "GLThread");
		t.setDaemon(true);
		return t;
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxBitmap.sContext = this;
	}

	/** Queues the task on the GL thread; tasks run one at a time in the order given. */
	public void runOnGLThread(Runnable task) {
		GL_THREAD.execute(task);
	}

	/** Edit dialog holding message, at most maxLength characters; OK closes it. */
	public void showEditTextDialog(String title, String message, int inputMode, int inputFlag,
			int returnType, int maxLength) {
		EditText edit = new EditText(this);
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		edit.setText(message);
		new AlertDialog.Builder(this).setTitle(title).setView(edit)
				.setPositiveButton("OK", null).show();
	}
}
