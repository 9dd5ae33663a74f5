<%@ taglib uri="urn:com.cj.datalist" prefix="d" %>
<% java.sql.Connection con = java.sql.DriverManager.getConnection("jdbc:h2:mem:"); %>
<d:DataList source='<%= con.createStatement().executeQuery("SELECT 1") %>' type="java.lang.Object"><d:itemTemplate>x</d:itemTemplate></d:DataList>
