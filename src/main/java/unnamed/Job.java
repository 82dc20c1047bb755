package unnamed;

/**
 * A unit of work that a thread can run.
 */
public interface Job
{
    public void run();
}
