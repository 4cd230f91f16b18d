/*
 * A list item with no fields or methods beyond the ListItem type.
 */
package quiz;

public class NoOpItem implements ListItem {

}
