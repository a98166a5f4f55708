// Stand-ins for the message runtime's types that MessageSchema names: a message as laid out, the
// input it is read from, the context it is written with and the output it is written to.
package unnamed

interface MessageLayout

interface Reader

interface WriteContext

interface Writer
