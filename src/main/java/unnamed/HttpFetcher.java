/*
 * Opens an HTTP connection when constructed; fetch then sends a GET and returns the response body
 * as a StringBuffer. fetchInternal resets the result fields, optionally swaps the connection for a
 * redirected one, reads the status code, opens the input stream, scans the headers for set-cookie
 * values, and hands the stream to readBody. The body is built one character per byte, so each
 * character is cast through a byte before it is appended. Because the connection is closed when
 * fetchInternal finishes, each instance serves one fetch.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;

/**
 * Fetches the body of an HTTP GET request.
 */
public final class HttpFetcher
{
   /**
    * Grows by a ";" plus each set-cookie value, so it starts with a separator: a single header
    * "a=1" gives ";a=1".
    */
   private String      cookies    = new String();

   // Response Variables
   public  StringBuffer body       = new StringBuffer();

   private HttpConnection  connection   = null;
   private InputStream     inputStream  = null;
   private OutputStream    outputStream = null;

   // Response Variables
   private int         responseCode = -1;

   /**
    * Constructor Method
    *
    * @param   url
    */
   public HttpFetcher(String url) throws IOException
   {
      try
      {
         // A failure is printed and rethrown, so no instance is created without a connection.
         connection = (HttpConnection) Connector.open(url, Connector.READ_WRITE);
      }
      catch(IOException _ioe)
      {
         _ioe.printStackTrace();
         throw _ioe;
      }
   }

   /**
    * Performs the request without following redirects.
    *
    * @return the response body
    */
   public StringBuffer fetch() throws Exception
   {
      return fetchInternal(false);
   }

   /**
    * Performs the request; the connection is closed afterwards.
    *
    * @param _followRedirects
    *
    * @return the response body
    *
    * @throws Exception
    */
   private StringBuffer fetchInternal(boolean _followRedirects) throws Exception
   {
      body = new StringBuffer();
      // -1 means no status has been read yet in this fetch.
      responseCode = -1;

      try
      {
         connection.setRequestMethod(HttpConnection.GET);

         if(_followRedirects)
         {
            // followRedirects may close the original connection and return a different one, so the
            // field is replaced and every later read and closeAll use the new connection.
            connection = followRedirects(connection);
         }

         responseCode = connection.getResponseCode();

         // Any status other than 200 is only logged; the body is still read.
         if(responseCode != HttpConnection.HTTP_OK)
         {
            System.err.println("WARNING: Status error. ["+responseCode+"] ");
         }

         inputStream = connection.openInputStream();
         readLocation();
         captureCookies();

         readBody();
      }
      catch(Exception exc)
      {
         System.err.println("ERROR: "+exc.getMessage());
         closeAll();
         throw exc;
      }
      finally
      {
         closeAll();
      }

      return body;
   }

   /**
    * Reads the location header; always returns an empty string.
    *
    * @return
    */
   private String readLocation()
   {
      String _loc = "";

      try
      {
         connection.getHeaderField("location");
      }
      catch(IOException _ioe)
      {
         System.err.println("Exception occured while setting location [" + _ioe.getMessage()+"]");
      }

      return _loc;
   }

   /**
    * Appends every set-cookie header value to the cookie string.
    *
    * @return
    */
   private String captureCookies()
   {
      int _count = 0;
      String _name  = "";
      String _value = "";

      while(true)
      {
         try
         {
            // Header keys are read by index until the call returns null past the last one; any
            // exception also ends the scan.
            _name = connection.getHeaderFieldKey(_count);

            if(_name == null)
            {
               break;
            }

            // The comparison is case-sensitive, so only keys spelled exactly "set-cookie" are
            // captured.
            if("set-cookie".equals(_name))
            {
               _value = connection.getHeaderField(_count);
               cookies = cookies + ";" + _value;
            }

            _count += 1;
         }
         catch(Exception _e)
         {
            break;
         }
      }

      return "";
   }

   /**
    * Follows 301, 302 and 307 redirects until another response code is received.
    *
    * @param   _connection
    *
    * @return
    *
    * @throws  IOException
    */
   private static HttpConnection followRedirects(HttpConnection _connection) throws IOException
   {
      HttpConnection _followedConnection = _connection;
      int            _responseCode = _followedConnection.getResponseCode();

      for (;;)
      {
         // Loops while the status is 301, 302 or 307; for example, 302 followed by 200 returns the
         // second connection.
         switch (_responseCode)
         {
            case HttpConnection.HTTP_MOVED_PERM:
            case HttpConnection.HTTP_MOVED_TEMP:
            case HttpConnection.HTTP_TEMP_REDIRECT:
            {
               String url = _followedConnection.getHeaderField("location");

               // Each hop closes the previous connection before opening the next, so only one is
               // held at a time.
               _followedConnection.close();

               _followedConnection = (HttpConnection)Connector.open(url);
               _responseCode = _followedConnection.getResponseCode();
               break;
            }

            default:
            {
               return _followedConnection;
            }
         }
      }
   }

   /**
    * Closes the streams and the connection.
    */
   private void closeAll()
   {
      // Each close has its own try, so a failure closing one resource does not stop the others
      // from being closed.
      try
      {
         if(inputStream != null)
         {
            inputStream.close();
         }
      }
      catch(Exception _e)
      {
         System.err.println("Unable to close input stream.");
      }

      try
      {
         if(outputStream != null)
         {
            outputStream.close();
         }
      }
      catch(Exception _e)
      {
         System.err.println("Unable to close output stream.");
      }

      try
      {
         if(connection != null)
         {
            connection.close();
         }
      }
      catch(Exception ce)
      {
         System.err.println("Unable to close connection.");
      }
   }

   /**
    * @param _value
    */
   private void appendByte(byte _value)
   {
      body.append((char)_value);
   }

   /**
    * Appends each char truncated to a byte.
    *
    * @param _chars
    */
   private void appendChars(char[] _chars)
   {
      for(int i=0; i < _chars.length;i++)
      {
         appendByte((byte)_chars[i]);
      }
   }

   /**
    * Reads the response body, using the content length when it is known.
    */
   private void readBody() throws Exception
   {
      try
      {
         InputStreamReader isr = new InputStreamReader(inputStream);

         // HttpConnection extends ContentConnection, so the cast holds; getLength gives -1 when
         // the length is unknown, which selects the unbounded branch below.
         int    _len   = (int)((ContentConnection)connection).getLength();
         char[] _chars = null;
         int    _char  = -1;

         if(_len>0)
         {
            // The buffer holds at most 1024 chars; with a length of 3000, reads of up to 1024,
            // 1024 and 952 are made, stopping early if the stream ends.
            _chars = new char[Math.min(_len, 1024)];
            int _remaining = _len;
            int _read      = 0;

            while(_remaining > 0
                  && (_read = isr.read(_chars, 0, Math.min(_remaining, _chars.length))) != -1)
            {
               for(int i=0; i < _read; i++)
               {
                  // Characters below 128 pass through the byte cast unchanged.
                  appendByte((byte)_chars[i]);
               }
               _remaining -= _read;
            }
         }
         else
         {
            // With no known length, characters are read one at a time until end of stream.
            while((_char = isr.read()) != -1)
            {
               appendByte((byte)_char);
            }
         }
      }
      catch(Exception _e)
      {
         System.err.println("Exception occured while reading response ["+_e.getMessage()+"]");
         // Rethrown so fetchInternal logs it, closes everything and passes it to the caller.
         throw _e;
      }
   }
}
