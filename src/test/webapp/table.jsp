<%@ taglib uri="urn:com.cj.datalist" prefix="d" %>
<d:DataList source='<%= new Object[] {"a", "b", "c", "d"} %>' repeatLayout="table" repeatColumns="2">
  <d:itemTemplate><%= CURRENT_VALUE %></d:itemTemplate>
</d:DataList>
