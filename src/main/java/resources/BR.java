package resources;

/**
 * Ids of the data-binding variables that the chat message bindings notify. message is 13, the
 * value its sibling binding of row_private_chat_message_item notifies for the same variable.
 */
public final class BR {
  public static final int _all = 0;

  public static final int message = 13;
}
