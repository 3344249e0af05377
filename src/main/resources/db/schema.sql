CREATE TABLE Sites (SiteID COUNTER PRIMARY KEY, Site TEXT(255), Address TEXT(255), Name TEXT(255), Phone TEXT(255), Email TEXT(255));
CREATE TABLE Supernetworks (SuperNetID COUNTER PRIMARY KEY, SiteID LONG, SuperNet TEXT(20), SuperNetSize LONG, Description TEXT(255));
CREATE TABLE Subnetworks (SubnetID COUNTER PRIMARY KEY, SiteID LONG, Subnet TEXT(20), SubnetSize LONG, Parent LONG, Child LONG, Description TEXT(255));
CREATE TABLE Ipaddress (IpIndex COUNTER PRIMARY KEY, SiteID LONG, SubnetID LONG, IP TEXT(20), Hostname TEXT(255), Location TEXT(255), Description TEXT(255));
CREATE TABLE Vlans (VlanIndex COUNTER PRIMARY KEY, SiteID LONG, SubnetID LONG, VlanID LONG, VlanName TEXT(255));
CREATE TABLE Users (Username TEXT(50) PRIMARY KEY, Password TEXT(50), Firstname TEXT(50), Lastname TEXT(50));
CREATE TABLE IPLogs (ActionTime TEXT(19), Activity TEXT(50), Log MEMO);
