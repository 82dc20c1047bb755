package unnamed;

/**
 * One unit of work whose execute may throw any exception to its caller.
 */
public abstract interface Step {
   public abstract void execute() throws Exception;
}
