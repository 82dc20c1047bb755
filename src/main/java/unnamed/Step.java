/*
 * Unit of work that reports failure by throwing any Exception.
 */
package unnamed;

public interface Step {
   public void execute() throws Exception;
}
