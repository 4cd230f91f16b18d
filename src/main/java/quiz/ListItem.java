package quiz;

/**
 * An entry of the quiz, article, job-alert and feed lists: adapters hold lists of ListItem and
 * bind each by its concrete class.
 */
public interface ListItem {
}
