/*
 * Drives the lab's developer tools under Robolectric through the Screen helper: each test launches
 * LabActivity, taps a card by its label and waits up to five seconds for the next activity. One
 * test types a route into the hack-jump page and expects FeedbackActivity, one sends two commands
 * through the terminal's editor action and reads the replies in the same field, and one leaves the
 * terminal with back. The backend is started once for the class, and after each test the screen is
 * closed and the user signed out.
 */
package com.eldedor.app.decor.page.profile;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.eldedor.app.decor.Backend;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.Screen;
import com.eldedor.app.decor.page.feedback.FeedbackActivity;
import com.eldedor.app.decor.page.hackjump.HackJumpActivity;
import com.eldedor.app.decor.page.lab.LabActivity;
import com.eldedor.app.decor.page.terminal.TerminalActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The developer tools: the lab (native://EldedorLab) opens the hack-jump page, which
 * opens any app URL typed into it, and the terminal, which answers its commands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp") // every card of the lab on one screen
public class ToolsTest {

    /**
     * JUnit 4 makes a new instance for each test, so each test gets its own Screen, which
     * forgetToast closes.
     */
    private final Screen screen = new Screen();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @After
    public void forgetToast() {
        // The screen is closed and the user signed out after every test, so the next test starts
        // without this test's pages or sign-in.
        screen.close();
        SignedIn.out();
    }

    @Test
    public void labOpensHackJumpWhichOpensTheTypedUrl() {
        screen.launch(LabActivity.class, new Intent(RuntimeEnvironment.getApplication(), LabActivity.class));
        screen.tap("路由跳转");
        assertTrue(screen.waitFor(() -> screen.current() instanceof HackJumpActivity, 5000));
        ((EditText) screen.current().findViewById(R.id.edit_hack_uri)).setText("Feedback");
        screen.tap("native://");
        screen.tap("跳转");
        assertTrue(screen.waitFor(() -> screen.current() instanceof FeedbackActivity, 5000));
    }

    @Test
    public void terminalAnswersKnownAndUnknownCommands() {
        screen.launch(LabActivity.class, new Intent(RuntimeEnvironment.getApplication(), LabActivity.class));
        screen.tap("终端");
        assertTrue(screen.waitFor(() -> screen.current() instanceof TerminalActivity, 5000));
        EditText field = screen.current().findViewById(R.id.field_terminal);
        field.setText("hello");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // settle(200) gives the terminal time to write its reply into the field before the field
        // is read.
        screen.settle(200);
        assertTrue(field.getText().toString().contains("Command not found."));
        // The next command goes on a new line after the earlier reply, because the field holds the
        // whole session; contains therefore also sees the earlier text.
        field.append("\nlogcat -o");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        screen.settle(200);
        // The field's text is the assertion message, so a failure shows what the terminal actually
        // answered.
        assertTrue(field.getText().toString(), field.getText().toString().contains("务必传入一个合法的查询条件"));
    }

    @Test
    public void backInTheTerminalLeavesIt() {
        screen.launch(LabActivity.class, new Intent(RuntimeEnvironment.getApplication(), LabActivity.class));
        screen.tap("终端");
        assertTrue(screen.waitFor(() -> screen.current() instanceof TerminalActivity, 5000));
        // Text is typed into the field labelled "$ 输入命令", so back is pressed while a command is
        // still pending.
        screen.type("$ 输入命令", "ls");
        screen.back();
        assertTrue(screen.waitFor(() -> screen.current() instanceof LabActivity, 5000));
    }
}
