/*
 * Maps a request name to a new ApiRequest: "CARRIER" gives a CarriersRequest, "MESSAGE" a
 * SendTextRequest, and any other name throws IllegalArgumentException.
 */
package unnamed;

public final class RequestFactory
{
    public static ApiRequest create(String name)
    {
        return createByName(name);
    }

    private static ApiRequest createByName(String name)
    {
        if (name.equals("CARRIER"))
        {
            return new CarriersRequest();
        }
        else if (name.equals("MESSAGE"))
        {
            return new SendTextRequest();
        }
        throw new IllegalArgumentException("Unknown request factory: " + name);
    }
}
