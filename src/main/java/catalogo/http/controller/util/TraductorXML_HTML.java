package catalogo.http.controller.util;

/**
 * Traduce el texto XML de un Metadata a un fragmento HTML que muestra sus
 * elementos, atributos y texto tal cual, sin que el navegador los interprete.
 */
public class TraductorXML_HTML {

	public TraductorXML_HTML() {
	}

	/**
	 * Escapes the markup of the XML and wraps it between inicio and fin; null for either gives
	 * the default &lt;pre&gt; block, which keeps the line breaks and indentation of the XML.
	 */
	public String traduct(String xml, String inicio, String fin) {
		StringBuffer html = new StringBuffer((inicio == null) ? "<pre class=\"xml\">" : inicio);
		if (xml != null) {
			for (int i = 0; i < xml.length(); i++) {
				char c = xml.charAt(i);
				switch (c) {
				case '<': html.append("&lt;"); break;
				case '>': html.append("&gt;"); break;
				case '&': html.append("&amp;"); break;
				case '"': html.append("&quot;"); break;
				default: html.append(c);
				}
			}
		}
		html.append((fin == null) ? "</pre>" : fin);
		return html.toString();
	}

}
