<%@ taglib uri="urn:com.cj.datalist" prefix="d" %>
<d:itemTemplate>x</d:itemTemplate>
