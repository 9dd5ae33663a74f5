<%@ taglib uri="urn:com.cj.datalist" prefix="d" %>
<d:DataList source='<%= new java.util.ArrayList() %>'><d:itemTemplate>x</d:itemTemplate></d:DataList>
<d:DataList source='<%= new java.util.ArrayList() %>' repeatLayout="table"><d:itemTemplate>x</d:itemTemplate></d:DataList>after
