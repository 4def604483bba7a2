// The host's part of the start command: Android is the host, and here Robolectric plays it.
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command's entry (see the README): runs {@link Start} under Robolectric with the
 * system properties start.activity, start.extras, start.steps, start.login and start.out. Not a test: its name
 * keeps it out of the test run, and it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    @Test
    public void run() throws Exception {
        Start.run(System.getProperty("start.activity"),
                System.getProperty("start.extras"),
                System.getProperty("start.steps"),
                System.getProperty("start.login"),
                new File(System.getProperty("start.out", "target/start")));
    }
}
