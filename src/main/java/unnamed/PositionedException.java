package unnamed;

public final class PositionedException extends Exception {
   public Throwable cause;

  public PositionedException(String message, TokenReader reader, Throwable cause) {
    // Example: message "bad", position 5 and a cause give "bad (position:5) caused by: " followed
    // by the cause text.
    super((message == null ? "" : message + " ") + (reader == null ? "" : new StringBuffer().append("(position:").append(reader.getPosition()).append(") ").toString()) + (cause == null ? "" : new StringBuffer().append("caused by: ").append(cause).toString()));
    this.cause = cause;
  }

  public final void printStackTrace() {
    if (cause == null) {
      super.printStackTrace();
      return;
    }
    // Locking System.err keeps the header line and the nested trace together in the output.
    synchronized (System.err) {
      System.err.println(new StringBuffer().append(super.getMessage()).append("; nested exception is:").toString());
      cause.printStackTrace();
    }
  }
}
