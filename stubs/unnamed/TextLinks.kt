// Stand-in for the toolkit's text links: a link (ActionTarget) to an address, of which only a URL
// address opens anything, and the host that shows links.
package unnamed

open class LinkAddress

class UrlAddress(@JvmField val url: String) : LinkAddress()

class ActionTarget(@JvmField val address: Any?)

class LinkHost
