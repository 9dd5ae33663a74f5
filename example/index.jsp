<%@ taglib uri="urn:com.cj.datalist" prefix="d" %>
<html>
<body>
<d:DataList source='<%= java.util.Arrays.asList("apple", "banana", "cherry", "date") %>' repeatLayout="table">
  <d:headerTemplate><h1>Fruit</h1></d:headerTemplate>
  <d:itemTemplate><%= CURRENT_VALUE %></d:itemTemplate>
  <d:alternatingItemTemplate><b><%= CURRENT_VALUE %></b></d:alternatingItemTemplate>
  <d:separatorTemplate><tr><td>--</td></tr></d:separatorTemplate>
  <d:footerTemplate><p>End of list</p></d:footerTemplate>
</d:DataList>
</body>
</html>
