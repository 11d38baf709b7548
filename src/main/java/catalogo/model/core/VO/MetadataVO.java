/*
 * Pairs a metadata id with a string of XML that is stored as plain text and never parsed here.
 */
package catalogo.model.core.VO;

public class MetadataVO {
    private Long idMetadata;
    private String xml;

    public String getXML() {
        return xml;
    }

    public void setXML(String xml) {
        this.xml = xml;
    }

    public void setIdMetadata(Long id) {
        this.idMetadata = id;
    }

    public Long getIdMetadata() {
        return idMetadata;
    }

    /**
     * The id comes first in the arguments, even though it is assigned second.
     */
    public MetadataVO(Long idMetadata, String xml){
        this.xml = xml;
        this.idMetadata = idMetadata;
    }
}
