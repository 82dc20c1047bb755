package unnamed;

/**
 * Runs a Step when run() is called.
 * The runner does nothing
 * unless a Step is set.
 */
public final class TaskRunner implements Runnable
{
    /**
     * A null task makes run() a no-op that leaves no error.
     */
    private Step task;
    private Throwable error;
    /**
     * Sets the Step to be run.
     */
    public final void setTask(Step step)
    {
        error = null;
        task = step;
    }
    /**
     * Gets the error message, if any,
     * incurred while running the Step.
     */
    public final String getErrorMessage()
    {
        // return error message, if we failed the task
        return error != null ? error.getMessage() : null;
    }

    /**
     * Determines whether an error occurred
     * running the Step.
     */
    public final boolean hasError()
    {
        return error != null;
    }
    
    /**
     * Runs the Step.
     */
    public final void run()
    {
        // Cleared first so hasError reflects only the latest run, not an earlier failure.
        error = null;
        // run the task
        if (task != null)
        {
            try
            {
                task.execute();// start the job
            }
            catch (Throwable ex)
            {
                error = ex; // record the error
            }
        }
    }
}
