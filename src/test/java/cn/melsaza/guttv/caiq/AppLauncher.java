/*
 * Runs the app under Robolectric as a small screen driver. A stack of activity controllers mirrors
 * the back stack. A polling loop idles the main looper, prints the new part of the top screen's
 * message view, pushes any activity the top screen started and pops the top once it finishes.
 * printed is reset on each push or pop so the new top screen's text is printed from its start.
 * Command lines are read only after the home screen has shown its categories.
 */
package cn.melsaza.guttv.caiq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.melsaza.guttv.caiq.ui.GuideActivity;
import cn.melsaza.guttv.caiq.ui.HomeActivity;
import cn.melsaza.guttv.caiq.ui.LoginActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of the start command (run.sh), not a test: launches the splash screen against the
 * API at AppConstant.BASE_URL, follows the screens it opens and prints what they show until the home
 * screen lists its categories. With -Dcaiq.input=FILE it then carries out the lines added to FILE:
 * "click LABEL", "type HINT TEXT", "back", "quit", and "third OPENID NICKNAME HEADIMGURL", which stands in for a
 * third-party sign-in SDK's callback: it opens the login screen with the platform's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * The head is the visible screen; every entry has been set up, and the ones below it are
     * paused and stopped.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Message text already printed for the current top screen; only the part beyond its length is
     * printed next.
     */
    private String printed = "";

    @Test
    public void launch() throws Exception {
        String input = System.getProperty("caiq.input");
        // Without the property there is no command reader, so the loop ends as soon as home is up,
        // or at the deadline.
        BufferedReader commands = input == null ? null : new BufferedReader(new FileReader(input));
        push(Robolectric.buildActivity(GuideActivity.class));
        long end = System.currentTimeMillis() + 30_000;
        boolean homeUp = false;
        // Before home is up, the 30 s deadline bounds the run. After that it runs until quit: a
        // null readLine at end of file just polls again, so lines appended to the file later are
        // still carried out.
        while (homeUp ? commands != null : System.currentTimeMillis() < end) {
            // Runs the main looper's pending tasks before the screen is read.
            shadowOf(Looper.getMainLooper()).idle();
            Activity screen = screens.peek().get();
            String text = ((TextView) screen.findViewById(R.id.message)).getText().toString();
            // Assumes the message only grows. For example, printed "ab" and text "abcd" prints
            // "cd"; text no longer than printed prints nothing.
            if (text.length() > printed.length()) {
                System.out.print(text.substring(printed.length()));
                printed = text;
            }
            // |= keeps homeUp true after the home screen is left.
            homeUp |= screen instanceof HomeActivity && text.contains("分类");
            // Each pass handles at most one event, in this order: a started activity, else a
            // finished top screen, else one command line.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The class is looked up from the intent's component and the intent is passed on,
                // so the new screen sees its extras.
                push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next));
            } else if (screen.isFinishing()) {
                pop();
            } else if (homeUp && commands != null) {
                String line = commands.readLine();
                if ("quit".equals(line)) {
                    return;
                } else if (line != null) {
                    // Lines are trimmed, and a blank line does nothing.
                    carryOut(screen, line.trim());
                }
            }
            Thread.sleep(100);
        }
    }

    private void push(ActivityController<? extends Activity> controller) {
        if (!screens.isEmpty()) {
            // Pauses, then stops the covered screen, as Android does when another activity covers
            // it.
            screens.peek().pause().stop();
        }
        // Robolectric's setup runs create, start, postCreate, resume and visible.
        screens.push(controller.setup());
        printed = "";
        System.out.println("== " + controller.get().getTitle());
    }

    /** Ends the top screen and hands its result back to the screen below it. */
    private void pop() {
        ActivityController<? extends Activity> done = screens.pop();
        done.pause().stop().destroy();
        // Finishing the last screen ends the run by throwing.
        if (screens.isEmpty()) {
            throw new IllegalStateException("the app has ended");
        }
        Activity below = screens.peek().get();
        // Delivers the finished screen's start intent, result code and result intent to the screen
        // below, as onActivityResult expects.
        shadowOf(below).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
        // restart then resume brings the lower screen back to the foreground.
        screens.peek().restart().resume();
        printed = "";
        System.out.println("== " + below.getTitle());
    }

    private void carryOut(Activity screen, String line) throws IOException {
        // Limit 3 keeps the rest of a type command in words[2], spaces included: "type 昵称 a b"
        // sets "a b".
        String[] words = line.split(" ", 3);
        if (words[0].equals("back")) {
            screen.finish();
        } else if (words[0].equals("click") && words.length > 1) {
            // substring(6) drops "click ", so a label may contain spaces: "click 修改 昵称" matches a
            // button whose text starts with 修改 昵称.
            View button = find(screen.findViewById(R.id.actions), line.substring(6));
            if (button != null) {
                button.performClick();
            }
        } else if (words[0].equals("type") && words.length > 2) {
            // The hint prefix is words[1], so it cannot contain a space.
            View field = find(screen.findViewById(R.id.inputs), words[1]);
            if (field != null) {
                ((EditText) field).setText(words[2]);
            }
        } else if (words[0].equals("third") && line.split(" ").length == 4) {
            // Split with no limit, so exactly four words are needed. They go into LoginActivity's
            // open id, nickname and head image extras.
            String[] answer = line.split(" ");
            // Started from the current screen, so the next pass finds it through
            // getNextStartedActivity and pushes it.
            screen.startActivity(new Intent(screen, LoginActivity.class).putExtra(LoginActivity.OPEN_ID, answer[1])
                    .putExtra(LoginActivity.NICKNAME, answer[2]).putExtra(LoginActivity.HEAD_IMG_URL, answer[3]));
        } else if (!line.isEmpty()) {
            // Any other non-empty line, or a known command with too few words, prints the usage.
            System.out.println("? click LABEL | type HINT TEXT | back | quit | third OPENID NICKNAME HEADIMGURL");
        }
    }

    /** The button whose label, or the field whose hint, starts with the given text. */
    private static View find(ViewGroup group, String label) {
        // Only direct children are searched, and the first match in layout order wins, so "click
        // 修改" picks the first button starting with 修改.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            // EditTexts match by hint, Buttons by text, and any other view never matches.
            CharSequence name = view instanceof EditText ? ((EditText) view).getHint() : view instanceof Button ? ((Button) view).getText() : null;
            if (name != null && name.toString().startsWith(label)) {
                return view;
            }
        }
        // Prints the miss and returns null, and the callers then do nothing.
        System.out.println("? no " + label);
        return null;
    }
}
