package base;

/**
 * A fragment that decides whether the host's back press is consumed: QuizActivity asks each visible
 * one, and a true answer keeps the screen from closing.
 */
public interface BackPressGate {
    boolean canProceed();
}
