package standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Part of the stand-in server's test set-up (surefire's listener): before each test class the
 * stand-in runs and serves no data directory, so that a class serves only what its own
 * {@code @BeforeClass} asks with {@link StandInServer#serve}, and the server root (which classes
 * such as the app's URL holders read once) stays the same for the whole test run.
 */
public class StandInPerTestClass extends RunListener {

    @Override
    public void testSuiteStarted(Description description) throws Exception {
        StandInServer.serve("target/stand-in/requests.txt");
    }
}
