/*
 * Splits characters from a Reader into Token objects one at a time. It keeps one character of
 * lookahead in _ch, so each scan starts on the first character not yet consumed. nextToken first
 * hands back tokens pushed through putToken, newest first, and only scans fresh input when none
 * are waiting. Blanks, tabs and carriage returns are skipped and newlines become EOL tokens. Digit
 * runs become numbers, letter or underscore runs become identifiers, listed punctuation becomes
 * typed tokens, and any other character becomes its own token. Read errors end the stream as EOF.
 */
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
      // Starting on a space means the first getToken call skips it and reads the first real
      // character.
      _ch = ' ';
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
      // Pushed-back tokens are served before any new input is read.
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

         while( _ch == ' ' ||  _ch == '\t' || _ch == '\r')
            _ch = _reader.read();

         // end of input
         if (_ch == -1)
            return new Token(Token.EOF);

         // end of line
         if (_ch == '\n')
         {
            // Reading past the newline means the next call starts on the following line.
            _ch = _reader.read();
            return new Token(Token.EOL);
         }

         if (Character.isDigit ((char) _ch))
         {
            double d = 0;
            while (Character.isDigit((char) _ch))
            {
               // Example for "42": d becomes 0*10+4 = 4, then 4*10+2 = 42.
               d = d*10 + _ch - '0';
               _ch = _reader.read();
            }
            // A dot with no digits after it, as in "7.", still yields 7, and no exponent or sign
            // is read; a leading '-' arrives as a separate Minus token.
            if (_ch == '.')
            {
               long power = 10;
               _ch = _reader.read();
               while (Character.isDigit((char) _ch))
               {
                  // Example for "3.25": after 3, '2' adds 2/10 to give 3.2, power becomes 100, and
                  // '5' adds 5/100 to give 3.25.
                  d = d + (_ch - '0') / (double) power;
                  _ch = _reader.read();
                  power *= 10;
               }
            }
            return new Token(d);
         }
         
         // A name must start with a letter or underscore; digits are only accepted after the first
         // character.
         if ((Character.isUpperCase((char) _ch) || Character.isLowerCase((char) _ch) ||  _ch == '_'))
         {
            StringBuffer sbuf = new StringBuffer();
            // identifiers are truncated to 32 characters
            while (Character.isUpperCase((char) _ch) || Character.isLowerCase((char) _ch) || _ch == '_'
                  || Character.isDigit((char) _ch))
            {
               // Characters past the 32nd are still read and dropped, so the tail of a long name
               // does not come back as a second token.
               if (sbuf.length() < 32)
                  sbuf.append((char) _ch);
               _ch = _reader.read();
            }
            return new Token(sbuf.toString());
         }

         if (_ch == '=')
         {
            _ch = _reader.read();
            return new Token (Token.Equal);
         }

         if (_ch == '+')
         {
            _ch = _reader.read();
            return new Token (Token.Plus);
         }

         if (_ch == '-')
         {
            _ch = _reader.read();
            return new Token (Token.Minus);
         }

         if (_ch == '*')
         {
            _ch = _reader.read();
            return new Token (Token.Aster);
         }

         // a single '/' is division, "//" starts a comment running to end of line
         if (_ch == '/')
         {
            _ch = _reader.read();
            // _ch already holds the character after the slash, so a lone slash returns without
            // another read.
            if(_ch != '/') return new Token(Token.Slash);
            // The comment is reported as an EOL token while the newline stays in _ch, so the next
            // call also returns EOL for it.
            while(_ch != '\n' && _ch != -1)
               _ch = _reader.read();
            return new Token(Token.EOL);
         }

         if (_ch == '(')
         {
            _ch = _reader.read();
            return new Token (Token.LPar);
         }

         if (_ch == ')')
         {
            _ch = _reader.read();
            return new Token (Token.RPar);
         }

         if (_ch == '^')
         {
            _ch = _reader.read();
            return new Token (Token.Pow);
         }

         if (_ch == '!')
         {
            _ch = _reader.read();
            return new Token (Token.Excla);
         }

         if (_ch == '%')
         {
            _ch = _reader.read();
            return new Token (Token.Perce);
         }

         if (_ch == '|')
         {
            _ch = _reader.read();
            return new Token (Token.Bar);
         }

         if (_ch == ',')
         {
            _ch = _reader.read();
            return new Token (Token.Comma);
         }

         if (_ch == ':')
         {
            _ch = _reader.read();
            return new Token (Token.Colon);
         }

         if (_ch == '[')
         {
            _ch = _reader.read();
            return new Token (Token.LBra);
         }

         if (_ch == ']')
         {
            _ch = _reader.read();
            return new Token (Token.RBra);
         }

         if (_ch == '#')
         {
            _ch = _reader.read();
            return new Token (Token.Sharp);
         }

         if (_ch == -1)
            return new Token(Token.EOF);

         // any other character becomes a single-character token

         char c = (char) _ch;
         // The character is consumed before its token is returned, keeping the lookahead one step
         // ahead.
         _ch = _reader.read();
         return new Token(c);
      }
      catch (IOException e)
      {
         // A failed read is printed and reported as end of input, so callers stop as on a normal
         // EOF.
         e.printStackTrace();
         return new Token(Token.EOF);
      }

   }
   
   public String getString()
   {
      return _sb.toString();
   }
}
