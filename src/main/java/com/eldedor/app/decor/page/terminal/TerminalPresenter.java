/*
 * Reads the last line of the terminal field as a command when Enter or a send or done action
 * arrives. The first word selects a processor from COMMAND_MAP, and each hyphen-led option becomes
 * a map entry. The processor's Single result, or the failure, is then shown through the view.
 */
package com.eldedor.app.decor.page.terminal;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;

import io.reactivex.functions.BiConsumer;

import java.util.Arrays;
import java.util.Map;

public class TerminalPresenter extends BasePresenter implements TerminalContract.Presenter {

    /**
     * Keyed by the first word of a command line; logcat is the only entry.
     */
    private static final ArrayMap<String, CommandProcessor> COMMAND_MAP = new ArrayMap<String, CommandProcessor>() {{
        put("logcat", LogcatProcessor.getInstance());
    }};

    @NonNull
    private final TerminalContract.View mView;

    TerminalPresenter(@NonNull TerminalContract.View view) {
        mView = view;
    }

    @Override protected void start(boolean force) {
        if (force) {
            mView.render();
        }
    }

    @Override public boolean handleKey(String command, int keyCode, KeyEvent event) {
        // Hardware Enter is matched by its event and the soft keyboard by action id, which comes
        // without an event (Back's key code 4 equals IME_ACTION_SEND). Everything else returns
        // false so the field handles it.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || event == null && (keyCode == EditorInfo.IME_ACTION_SEND || keyCode == EditorInfo.IME_ACTION_DONE)) {
            // Editor actions from the soft keyboard may come without a key event
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                // The -1 limit keeps a trailing empty segment, so text that ends with a line break
                // yields an empty last line instead of the line before it.
                String[] lines = command.split("(\r\n|\r|\n)", -1);
                String lastLine = lines[lines.length - 1];
                String[] units = lastLine.split("\\s+");
                Log.d("Units", Arrays.toString(units));
                if (Empty.isEmpty(units)) {
                    return false;
                }
                String primaryCommand = units[0].trim();
                Log.d("Primary", primaryCommand);
                CommandProcessor processor = COMMAND_MAP.get(primaryCommand);
                if (processor == null) {
                    mView.showNoCommand();
                    return true;
                }
                // Every hyphen starts an option, so a value cannot contain one. For logcat -o -l 3
                // -t net, the parts after the first give o with an empty value, l with 3 and t
                // with net. Only the second word of a part is kept, and a repeated key keeps its
                // last value.
                String[] fragments = lastLine.split("-");
                Log.d("Fragment", Arrays.toString(fragments));
                String[] params = Arrays.copyOfRange(fragments, 1, fragments.length);
                Log.d("Params", Arrays.toString(params));
                Map<String, String> paramsMap = new ArrayMap<>();
                for (String param : params) {
                    String[] subUnits = param.split("\\s+");
                    String value = subUnits.length > 1 ? subUnits[1] : "";
                    paramsMap.put(subUnits[0].trim(), value);
                }
                // Catches exceptions thrown while the Single is built or subscribed, such as a bad
                // time or level, and shows their message in the field instead.
                try {
                    useDisposable().add(processor.processWithParams(paramsMap).subscribe(new BiConsumer<String, Throwable>() {
                        @Override public void accept(String result, Throwable error) {
                            // A null error means the Single succeeded with result.
                            if (error == null) {
                                mView.showProcessSuccess(result);
                            } else {
                                mView.showProcessFailed(error.getMessage());
                            }
                        }
                    }));
                } catch (Exception e) {
                    mView.showProcessFailed(e.getMessage());
                }
            }
            // Returning true for the Enter down event as well keeps the field from inserting a
            // line break of its own.
            return true;
        }
        return false;
    }
}
