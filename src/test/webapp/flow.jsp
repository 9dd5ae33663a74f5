<%@ taglib uri="urn:com.cj.datalist" prefix="d" %>
L:<d:DataList source='<%= java.util.Arrays.asList("a", "b") %>'><d:itemTemplate>[<%= CURRENT_VALUE %>]</d:itemTemplate></d:DataList>
V:<d:DataList source='<%= new java.util.Vector(java.util.Arrays.asList("c", "d")) %>'><d:itemTemplate>[<%= CURRENT_VALUE %>]</d:itemTemplate></d:DataList>
A:<d:DataList source='<%= new Object[] {"e", "f"} %>'><d:itemTemplate>[<%= CURRENT_VALUE %>]</d:itemTemplate></d:DataList>
