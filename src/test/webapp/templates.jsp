<%@ taglib uri="urn:com.cj.datalist" prefix="d" %>
<d:DataList source='<%= new Object[] {"a", "b", "c"} %>'>
  <d:headerTemplate>H:</d:headerTemplate>
  <d:itemTemplate><%= CURRENT_VALUE %></d:itemTemplate>
  <d:separatorTemplate>|</d:separatorTemplate>
  <d:footerTemplate>:F</d:footerTemplate>
</d:DataList>
