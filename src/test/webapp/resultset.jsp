<%@ taglib uri="urn:com.cj.datalist" prefix="d" %>
<% java.sql.Connection con = java.sql.DriverManager.getConnection("jdbc:h2:mem:");
   java.sql.PreparedStatement ps = con.prepareStatement("SELECT 'r' || X FROM SYSTEM_RANGE(1, ?)");
   ps.setInt(1, 5); %>
<d:DataList source="<%= ps.executeQuery() %>" type="java.sql.ResultSet"><d:itemTemplate>[<%= CURRENT_OBJECT.getString(1) %>]</d:itemTemplate></d:DataList>
<% con.close(); %>
