-- Tables of the portal beans, loaded by bin/db.sh. The year tables GWLIST_n and GWBROWSESHOT_year
-- are made like GWLIST and GWBROWSESHOT: create table runoffice.GWLIST_2006 like runoffice.GWLIST
create database if not exists runinfo default character set utf8mb4;
create database if not exists runadmin default character set utf8mb4;
create database if not exists runoffice default character set utf8mb4;

create table if not exists runinfo.InfoList (
  id int primary key, title varchar(255), content longtext, infoscope varchar(255),
  publishdate varchar(30), publisher varchar(50), countnum int default 0,
  by1 varchar(255), by2 varchar(255), by3 varchar(255), by4 varchar(255), by5 varchar(255),
  by6 varchar(255), by7 varchar(255), by8 varchar(255), by9 varchar(255), by10 varchar(255)
);
create table if not exists runinfo.InfoList_1 like runinfo.InfoList;
create table if not exists runinfo.InfoConfig (tabMaxId int);
insert into runinfo.InfoConfig select 1 from dual where not exists (select * from runinfo.InfoConfig);
create table if not exists runinfo.userinfo (
  id int primary key, dept_id int, name varchar(50), email varchar(100), privatekey varchar(100),
  headship varchar(50)
);

create table if not exists runadmin.sysinfo (
  id int primary key, superior_id int, name varchar(100), service_id int, tabindex int
);
create table if not exists runadmin.grantInfo (id int, item_id int, class_id int, IsService int);
create table if not exists runadmin.functioninfo (service_id int, name varchar(100));
create table if not exists runadmin.useractioninfo (class_id int, name varchar(100), service_id int);
create table if not exists runadmin.GROUPUSERLIST (group_id int, User_list varchar(1000));
create table if not exists runadmin.DEPTINFO (id int primary key, name varchar(100), HIERARCHY varchar(100));

create table if not exists runoffice.personAdvice (id int primary key, userid varchar(20), content varchar(1000));
create table if not exists runoffice.GWLIST (
  ID int, STARTORID int, STARTTIME varchar(30), SENDERID int, SENDTIME varchar(30), ACTORID int,
  TITLE varchar(255), YEAR int, workflowid int, sortnum int
);
create table if not exists runoffice.GWBROWSESHOT (
  CONTROLID int, CONTROLNAME varchar(100), CONTROLVALUE varchar(1000), WRITERID int,
  WRITETIME varchar(30), workflowid int, listid int
);

-- Oracle's TAB: the names of the tables, in upper case
create or replace view runinfo.TAB as
  select upper(table_name) as TNAME from information_schema.tables
  where table_schema in ('runinfo', 'runadmin', 'runoffice') and table_type = 'BASE TABLE';
