import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

/**************************************************************************
*
* Class: Tokenizer
*
***************************************************************************/

public class Tokenizer
{
   /**********************************************
            Instance Variables
   **********************************************/

   // input from Reader

   private BufferedReader _reader;

   // next character in input stream

   private int _ch;
   
   // a stack of tokens pushed back by putToken

   private Stack _stack;

   // a string buffer, returned by getString

   private StringBuffer _sb;

   
   /**********************************************
            Constructor
   **********************************************/

   public Tokenizer (Reader reader)
   {
      _reader = new BufferedReader(reader);
      _ch = (char) 32;
      _stack = new Stack();
   }

   /**********************************************
            Public Operations
   **********************************************/

   public void putToken (Token token)
   {
      _stack.push(token);
   }

   public Token nextToken ()
   {
      if(_stack.isEmpty())
         return getToken();
      else
         return (Token)_stack.pop();
   }


   /**********************************************
            Private Operations
   **********************************************/

   private Token getToken()
   {
      try
      {
         // skip over invisibles ...

         while( _ch == 32 ||  _ch == '\t' || _ch == '\r')
            _ch = _reader.read();

         // end of input
         if (_ch == -1)
            return new Token(-1);

         // end of line
         if (_ch == '\n')
         {
            _ch = _reader.read();
            return new Token(0);
         }

         if (Character.isDigit ((char) _ch))
         {
            double d = 0;
            while (Character.isDigit((char) _ch))
            {
               d = d*10 + _ch - '0';
               _ch = _reader.read();
            }
            if (_ch == '.')
            {
               long power = 10;
               _ch = _reader.read();
               while (Character.isDigit((char) _ch))
               {
                  d = d + (_ch - '0') / (double) power;
                  _ch = _reader.read();
                  power *= 10;
               }
            }
            return new Token(d);
         }
         
         if ((Character.isUpperCase((char) _ch) || Character.isLowerCase((char) _ch) ||  _ch == '_'))
         {
            StringBuffer sbuf = new StringBuffer();
            // identifiers are truncated to 32 characters
            while (Character.isUpperCase((char) _ch) || Character.isLowerCase((char) _ch) || _ch == '_'
                  || Character.isDigit((char) _ch))
            {
               if (sbuf.length() < 32)
                  sbuf.append((char) _ch);
               _ch = _reader.read();
            }
            return new Token(sbuf.toString());
         }

         if (_ch == '=')
         {
            _ch = _reader.read();
            return new Token (11);
         }

         if (_ch == '+')
         {
            _ch = _reader.read();
            return new Token (12);
         }

         if (_ch == '-')
         {
            _ch = _reader.read();
            return new Token (13);
         }

         if (_ch == '*')
         {
            _ch = _reader.read();
            return new Token (14);
         }

         // a single '/' is division, "//" starts a comment running to end of line
         if (_ch == '/')
         {
            _ch = _reader.read();
            if(_ch != '/') return new Token(15);
            while(_ch != '\n' && _ch != -1)
               _ch = _reader.read();
            return new Token(0);
         }

         if (_ch == '(')
         {
            _ch = _reader.read();
            return new Token (16);
         }

         if (_ch == ')')
         {
            _ch = _reader.read();
            return new Token (17);
         }

         if (_ch == '^')
         {
            _ch = _reader.read();
            return new Token (18);
         }

         if (_ch == '!')
         {
            _ch = _reader.read();
            return new Token (19);
         }

         if (_ch == '%')
         {
            _ch = _reader.read();
            return new Token (20);
         }

         if (_ch == '|')
         {
            _ch = _reader.read();
            return new Token (21);
         }

         if (_ch == ',')
         {
            _ch = _reader.read();
            return new Token (22);
         }

         if (_ch == ':')
         {
            _ch = _reader.read();
            return new Token (23);
         }

         if (_ch == '[')
         {
            _ch = _reader.read();
            return new Token (24);
         }

         if (_ch == ']')
         {
            _ch = _reader.read();
            return new Token (25);
         }

         if (_ch == '#')
         {
            _ch = _reader.read();
            return new Token (26);
         }

         if (_ch == -1)
            return new Token(-1);

         // any other character becomes a single-character token

         char c = (char) _ch;
         _ch = _reader.read();
         return new Token(c);
      }
      catch (IOException e)
      {
         e.printStackTrace();
         return new Token(-1);
      }

   }
   
   public String getString()
   {
      return _sb.toString();
   }
}
